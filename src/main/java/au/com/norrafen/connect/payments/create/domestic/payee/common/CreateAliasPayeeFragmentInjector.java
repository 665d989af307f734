/*
 * Dagger members injector for CreateAliasPayeeFragment: it first runs the base fragment's
 * injector, then sets the fragment's KeyboardHelper from the provider. The static create method
 * builds one from those two parts.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeModel;
import au.com.norrafen.connect.payments.create.domestic.payee.PayeeContract.PayeeScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAliasPayeeFragmentInjector<
        PresenterT extends PayeeScreenPresenter,
        ModelT extends PayeeModel,
        ComponentT
        > implements MembersInjector {
    @Override
    public void injectMembers(Object o) {
        // The untyped entry point casts its argument, so anything but a CreateAliasPayeeFragment
        // throws ClassCastException.
        injectFragment((CreateAliasPayeeFragment<PresenterT, ModelT, ComponentT>) o);
    }

    /**
     * Fills the fields that BaseMvpFragment declares.
     */
    private final MembersInjector<BaseMvpFragment<
            PresenterT,
            ModelT,
            ComponentT
            >> membersInjector;
    /**
     * Supplies the KeyboardHelper given to each fragment.
     */
    private final Provider<KeyboardHelper>
            fragmentPresenterProvider;

    public CreateAliasPayeeFragmentInjector(MembersInjector<BaseMvpFragment<PresenterT, ModelT, ComponentT>> membersInjector,
                                            Provider<KeyboardHelper> fragmentPresenterProvider) {

        // These asserts only run when assertions are enabled, and otherwise a null part fails only
        // when first used.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fragmentPresenterProvider != null;
        this.fragmentPresenterProvider = fragmentPresenterProvider;
    }

    public void injectFragment(CreateAliasPayeeFragment<PresenterT, ModelT, ComponentT> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are injected first, and the keyboard helper is then taken from the
        // provider on each call.
        membersInjector.injectMembers(instance);
        instance.mKeyboardHelper = fragmentPresenterProvider.get();
    }

    public static <
            PresenterT extends PayeeScreenPresenter,
            ModelT extends PayeeModel,
            ComponentT
            >
    MembersInjector<CreateAliasPayeeFragment<
            PresenterT,
            ModelT,
            ComponentT
            >> create(MembersInjector<BaseMvpFragment<
            PresenterT,
            ModelT,
            ComponentT
            >> membersInjector,
                      Provider<KeyboardHelper> fragmentPresenterProvider) {
        return new CreateAliasPayeeFragmentInjector<>(
                membersInjector, fragmentPresenterProvider);
    }

}
