/*
 * Holds the phone-number state for a payee lookup: the selected country, which starts at
 * Country.DEFAULT, and the last full number accepted for lookup. reset joins the country's dialing
 * code with the typed aliasId, validates the result, stores it and starts the lookup.
 * configureLookup puts that stored number into a lookup request as a phone alias. getSelection and
 * setSelection let the other presenter read and change the country.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.impl;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.request.alias.AliasLookup;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.CountryListLoader.Country;
import au.com.norrafen.connect.common.util.InputValidator;
import au.com.norrafen.connect.common.util.PhoneNumberFormatter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.BaseAliasPayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeView;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;

import java.util.concurrent.ExecutorService;

public class PhonePayeeAliasPresenter
        extends BaseAliasPayeePresenter
        implements PhonePayeeView {

    private Country selectedCountry = Country.DEFAULT;
    private String alias = "";
    private PhoneNumberFormatter phoneFormatter = new PhoneNumberFormatter();

    public PhonePayeeAliasPresenter(final ExecutorService taskExecutor,
                                    final ErrorEventPublisher commonEvents,
                                    final PermissionCache settings,
                                    final PaymentsService paymentsService,
                                    final NetworkClient networkClient,
                                    final ResourceProvider resources,
                                    final PayAnyoneTracker analytics) {
        super(taskExecutor, commonEvents, settings, paymentsService, networkClient, resources, analytics);
    }

    @Override
    public void reset() {
        // The dialing code comes from the country selected at this moment, so changing the country
        // later does not alter a number already stored in alias.
        final String phoneNumber = phoneFormatter.formatPhoneNumber(selectedCountry.getDialingCode(), aliasId);
        // If validation fails, alias keeps its previous value and no lookup starts.
        if (validateAliasInput(phoneNumber)) {
            alias = phoneNumber;
            lookupAlias();
        }
    }

    @Override
    protected void configureLookup(AliasLookup.AliasLookupBuilder builder) {
        builder.phoneAlias(alias);
    }

    @Override
    protected AliasType getAliasType() {
        return AliasType.PHONE;
    }

    @Override
    protected boolean isValidAlias(String alias) {
        // The whole formatted string, dialing code included, is judged by InputValidator's phone
        // rule.
        return InputValidator.isValidPhone(alias);
    }

    @Override
    public Country getSelection() {
        return selectedCountry;
    }

    @Override
    public void setSelection(Country selection) {
        this.selectedCountry = selection;
    }

    @Override
    public void onProgressDone() {
        progressIndicator.trackPayAnyoneAlias(AliasType.PHONE);
    }
}
