/*
 * Specialises the shared alias payee presenter for business-name aliases. It puts the inherited
 * aliasId on a lookup builder as a business-name alias and reports BUSINESS_NAME as the alias
 * type. An alias counts as valid only when InputValidator accepts it as ASCII text. When progress
 * completes, BUSINESS_NAME is recorded through the inherited progressIndicator. The constructor
 * hands its seven collaborators to the superclass unchanged.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.organisation;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.payments.create.domestic.payee.common.BaseAliasPayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.di.PayeeScope;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;

import java.util.concurrent.ExecutorService;

/**
 * A payee presenter for business name lookup.
 */
public class BusinessNamePayeePresenter extends BaseAliasPayeePresenter
        implements PayeeScope.PayeeModel {

    public BusinessNamePayeePresenter(ExecutorService environmentBackgroundThread,
                                      ErrorEventPublisher errorEventPublisher,
                                      PermissionCache settings,
                                      PaymentsService payeeService,
                                      NetworkClient networkHelper,
                                      ResourceProvider session,
                                      PayAnyoneTracker accessData) {
        // All seven dependencies go to the superclass unchanged and in the same order, and this
        // class declares no fields of its own.
        super(environmentBackgroundThread, errorEventPublisher, settings, payeeService, networkHelper, session, accessData);
    }

    @Override
    protected void configureLookup(AliasLookup.AliasLookupBuilder builder) {
        // The inherited aliasId is read when this method runs, so the builder gets whatever value
        // that field holds at that moment.
        builder.businessNameAlias(aliasId);
    }

    @Override
    protected AliasType getAliasType() {
        return AliasType.BUSINESS_NAME;
    }

    @Override
    protected boolean isValidAlias(String alias) {
        // Validity depends only on isValidAsciiText, and this method adds no length or emptiness
        // check of its own.
        return InputValidator.isValidAsciiText(alias);
    }

    @Override
    public void onProgressDone() {
        // Records the same BUSINESS_NAME value that getAliasType returns, so the tracked alias
        // kind matches the lookup kind.
        progressIndicator.trackPayAnyoneAlias(AliasType.BUSINESS_NAME);
    }
}
