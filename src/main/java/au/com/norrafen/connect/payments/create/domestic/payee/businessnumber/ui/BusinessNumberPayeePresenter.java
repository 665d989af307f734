/*
 * Specialises the shared alias payee presenter for business numbers. It fills in the
 * business-number field of the alias lookup request, reports the business-number alias type,
 * decides whether typed input counts as valid, and records analytics when progress finishes. All
 * seven dependencies go straight to the base class, which declares these hooks.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.ui;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.payments.create.domestic.payee.businessnumber.PayeeComponentContract.PayeeComponentModel;
import au.com.norrafen.connect.payments.create.domestic.payee.common.BaseAliasPayeePresenter;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;

import java.util.concurrent.ExecutorService;

public class BusinessNumberPayeePresenter extends BaseAliasPayeePresenter implements PayeeComponentModel {
    public BusinessNumberPayeePresenter(ExecutorService executorService,
                                        ErrorEventPublisher errorPublisher,
                                        PermissionCache permissionCache,
                                        PaymentsService paymentService,
                                        NetworkClient networkClient,
                                        ResourceProvider resourceProvider,
                                        PayAnyoneTracker payAnyoneTracker) {
        super(executorService, errorPublisher, permissionCache, paymentService, networkClient, resourceProvider, payAnyoneTracker);
    }

    @Override
    protected void configureLookup(AliasLookup.AliasLookupBuilder request) {
        // Copies the inherited aliasId into the builder as a business-number alias and not as any
        // other alias kind.
        request.businessNumberAlias(aliasId);
    }

    @Override
    protected AliasType getAliasType() {
        return AliasType.BUSINESS_NUMBER;
    }

    @Override
    protected boolean isValidAlias(String alias) {
        return InputValidator.isValidAccountNumber(alias);
    }

    @Override
    public void onProgressDone() {
        // Records the business-number alias type through the inherited progressIndicator tracker.
        progressIndicator.trackPayAnyoneAlias(AliasType.BUSINESS_NUMBER);
    }

}
