/*
 * Specialises the base alias-payee presenter for email payees. It passes its seven dependencies
 * straight to the base constructor, adds the current aliasId as an email alias to lookup requests,
 * reports the alias type as EMAIL, and checks input with InputValidator.isValidEmail. When
 * progress is done it records an email pay-anyone event on the progress indicator.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email;

import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.payments.create.domestic.payee.common.BaseAliasPayeePresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.request.alias.AliasLookup;

import java.util.concurrent.ExecutorService;

public class EmailPayeePresenter extends BaseAliasPayeePresenter implements PayeeContracts.PayeeInputPresenter {

    public EmailPayeePresenter(ExecutorService executor,
                        ErrorEventPublisher errorEventPublisher,
                        PermissionCache permissionCache,
                        PaymentsService paymentsService,
                        NetworkClient networkClient,
                        ResourceProvider resourceProvider,
                        PayAnyoneTracker payAnyoneTracker) {
        super(executor, errorEventPublisher, permissionCache, paymentsService, networkClient, resourceProvider, payAnyoneTracker);
    }

    @Override
    protected void configureLookup(AliasLookup.AliasLookupBuilder builder) {
        // Reads the inherited aliasId field, so the lookup uses whatever value that field holds
        // when the builder is configured.
        builder.emailAlias(aliasId);
    }

    @Override
    protected AliasType getAliasType() {
        return AliasType.EMAIL;
    }

    @Override
    protected boolean isValidAlias(String aliasId) {
        // Checks the parameter, which hides the inherited aliasId field of the same name, so the
        // value checked may differ from the one used in lookups.
        return InputValidator.isValidEmail(aliasId);
    }

    @Override
    public void onProgressDone() {
        // The alias type is passed directly here rather than through getAliasType(), so the two
        // must be changed together.
        progressIndicator.trackPayAnyoneAlias(AliasType.EMAIL);
    }
}
