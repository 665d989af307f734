/*
 * Creates a new SmsCodePresenter on each get and passes it through the members injector before
 * returning, so every caller gets its own injected instance; create wraps a given injector in a
 * new factory.
 */
package au.com.norrafen.connect.registration.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SmsPresenterFactory implements Factory<SmsCodePresenter> {
    private final MembersInjector<SmsCodePresenter> membersInjector;


    public SmsPresenterFactory(MembersInjector<SmsCodePresenter> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }


    @Override public SmsCodePresenter get() {
        return provideSmsPresenter();
    }


    public SmsCodePresenter provideSmsPresenter() {
        SmsCodePresenter instance = new SmsCodePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }


    public static Factory<SmsCodePresenter> create(MembersInjector<SmsCodePresenter> membersInjector) {
        return new SmsPresenterFactory(membersInjector);
    }
}
