/*
 * Builds the rows of a payment information screen from state saved in the Bundle, then keeps that
 * list in step with paged transactions and country lookups. onCreate restores the payment
 * information, the saved transactions page and the payment details. When information is present,
 * buildItems adds a beneficiary warning, rows chosen by payment type and subtype, and settlement
 * and transaction headers; it then registers this presenter as the transaction helper's view and
 * replays the saved page. The items list is one object changed in place: pages arrive through
 * showPage, a trailing item of type 16 marks loading, and the view is told after each change. For
 * international payments other than INTERNATIONAL_FCA, a countryRepository callback fills in
 * country names, possibly after the list is shown.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.ProfileTracker;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.util.CreditCardUtils;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.items.BeneficiaryCountryPaymentInfo;
import au.com.norrafen.connect.payments.model.items.ColorCodedItem;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PayeeCountryPaymentInfo;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.payments.model.items.PlaceholderItem;
import au.com.norrafen.connect.payments.model.items.SettlementLegItem;
import au.com.norrafen.connect.payments.model.items.StringPairItem;
import au.com.norrafen.connect.payments.model.items.TransactionItem;
import au.com.norrafen.connect.payments.model.items.TypedLabelItem;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.SettlementLeg;
import au.com.norrafen.connect.sdk.payments.domain.Transaction;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.otnsdk.OtnService;
import au.com.norrafen.otnsdk.cache.CachedCountry;

import java.util.ArrayList;
import java.util.List;

public class PaymentInformationPresenter extends ConfiguredPresenter<PaymentInformationPresenter.PaymentInformationView, PaymentInformationPresenter.PaymentInformationRouter>
        implements PaymentTransactionsPresenter.View2 {

    /**
     * The same list object is passed to showItems and then changed in place by buildItems,
     * addTransactions and the placeholder methods.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Pages transactions for this payment; buildItems gives it the payment id and registers this
     * presenter as its view.
     */
    PaymentTransactionsPresenter transactionHelper;
    ResourceProvider resources;
    ProfileTracker analyticsTracker;
    OtnService countryRepository;
    /**
     * Restored in onCreate; null when the Bundle holds no entry, in which case buildItems is never
     * called.
     */
    private PaymentInformation paymentInformation;
    private PaymentTransactions paymentTransactions;
    /**
     * Running total of transaction rows across all pages; addTransactions passes it plus one to
     * the closing TypedLabelItem.
     */
    private int loadedTransactionCount;

    PaymentInformationPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is read without a null check, so onCreate needs a non-null Bundle;
        // missing keys simply yield null fields.
        paymentInformation = (PaymentInformation) savedInstanceState.getSerializable("payment_information");
        paymentTransactions = (PaymentTransactions) savedInstanceState.getSerializable("payment_transactions");
        if (paymentInformation != null) {
            buildItems((PaymentDetails) savedInstanceState.getParcelable("payment_details"));
        }
        // Tracked whether or not any payment information was restored.
        analyticsTracker.trackProfileView();
    }

    /**
     * Note that countries discovery is asynchronous, so we do another pass through the displayables later to
     * update outgoing and destination country names.
     */
    private void buildItems(PaymentDetails paymentDetails) {
        if (needsBeneficiaryWarning(paymentInformation)) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so 3 new beneficiaries picks the plural entry for 3 and inserts 3.
            String text = resources.getQuantityString(R.plurals.payment_information_new_beneficiary_alerts,
                    paymentInformation.numberOfNewBeneficiaries,
                    paymentInformation.numberOfNewBeneficiaries);
            String accessibilityLabel =
                    resources.getString(R.string.accessibility_payment_warning, text);
            StringPairItem warning = new StringPairItem(text, accessibilityLabel);
            items.add(warning);
        }
        // Account numbers are rewritten in place before any row is built, so every row created
        // below reads the masked text.
        maskCreditCardNumbers(paymentInformation);
        // A null paymentType throws NullPointerException in this switch; types with no case add no
        // type-specific rows but still reach the transaction and view steps below.
        switch (paymentInformation.paymentType) {
            case LINKED_ACCOUNT_TRANSFER:
                items.add(new PaymentInformationItem(4, paymentInformation));
                items.add(new PaymentInformationItem(6, paymentInformation));
                break;
            case DOMESTIC:
                // A null subtype gets the same single row as any unlisted subtype.
                if (paymentInformation.paymentSubType != null) {
                    switch (paymentInformation.paymentSubType) {
                        case URGENT:
                            items.add(new PaymentInformationItem(4, paymentInformation));
                            items.add(new PaymentInformationItem(6, paymentInformation));
                            items.add(new PaymentInformationItem(7, paymentInformation));
                            break;
                        case DOMESTIC_NPP_SCT:
                        case DOMESTIC_NPP_X2P:
                            items.add(new PaymentInformationItem(4, paymentInformation));
                            items.add(new PaymentInformationItem(18, paymentInformation));
                            break;
                        default:
                            items.add(new PaymentInformationItem(2, paymentInformation));
                            break;
                    }
                } else {
                    items.add(new PaymentInformationItem(2, paymentInformation));
                }
                break;
            case BPAY:
                items.add(new PaymentInformationItem(4, paymentInformation));
                items.add(new PaymentInformationItem(8, paymentInformation));
                break;
            case PAYROLL:
            case DIRECT_CREDIT:
            case DIRECT_CREDIT_GDES:
            case DIRECT_LINK_DIRECT_CREDIT:
            case EXECUTIVE_PAYROLL:
                items.add(new PaymentInformationItem(3, paymentInformation));
                break;
            case DIRECT_DEBIT:
            case DIRECT_LINK_DIRECT_DEBIT:
                items.add(new PaymentInformationItem(5, paymentInformation));
                break;
            case INTERNATIONAL:
                // Calling equals on the constant lets a null subtype fall through to the else
                // branch.
                if (PaymentInformation.PaymentSubtype.INTERNATIONAL_FCA.equals(paymentInformation.paymentSubType)) {
                    PaymentInformationItem item = new PaymentInformationItem(9, paymentInformation);
                    items.add(item);
                } else {
                    final PayeeCountryPaymentInfo payeeItem = new PayeeCountryPaymentInfo(paymentInformation);
                    final BeneficiaryCountryPaymentInfo paymentFromItem = new BeneficiaryCountryPaymentInfo(paymentInformation);
                    items.add(payeeItem);
                    items.add(paymentFromItem);
                    // The settlement header and legs are added only for a non-empty list, one
                    // SettlementLegItem per leg, in list order.
                    if (CollectionUtils.isNotEmpty(paymentInformation.settlementList)) {
                        ColorCodedItem header = new ColorCodedItem(
                                R.string.payment_information_settlement_details_header,
                                R.string.payment_information_settlement_details_header
                        );
                        header.setSelected(10);
                        header.setColorRes(android.R.color.black);
                        items.add(header);
                        for (SettlementLeg settlementData : paymentInformation.settlementList) {
                            items.add(new SettlementLegItem(settlementData, paymentInformation));
                        }
                    }
                    // refinanceInfo is dereferenced without a null check, so it must be present
                    // for non-FCA international payments.
                    if (paymentInformation.refinanceInfo.refinance) {
                        PaymentInformationItem item = new PaymentInformationItem(13, paymentInformation);
                        items.add(item);
                    }
                    // Inside this branch the subtype is never INTERNATIONAL_FCA, so the lookup
                    // runs for every international payment that reaches here.
                    if (!PaymentInformation.PaymentSubtype.INTERNATIONAL_FCA.equals(paymentInformation.paymentSubType)) {
                        // Cached results, fresh results and errors all go through applyCountries.
                        // Each delivery rewrites the two items' labels and refreshes the view. The
                        // callback only edits items already in the list, so it works whether it
                        // arrives before or after showItems below.
                        countryRepository.retrieveCountries(new NabListener<List<CachedCountry>>() {
                            @Override
                            public void onSuccess(@Nullable List<CachedCountry> countries) {
                                applyCountries(countries);
                            }

                            @Override
                            public void onError(NabError error) {
                                applyCountries(null);
                            }

                            @Override
                            public void onCache(@Nullable List<CachedCountry> countries) {
                                loadCachedCountries(countries);
                            }

                            public void loadCachedCountries(@Nullable List<CachedCountry> countries) {
                                applyCountries(countries);
                            }

                            public void applyCountries(@Nullable List<CachedCountry> countries) {
                                if (CollectionUtils.isNotEmpty(countries)) {
                                    // Both values are matched against CachedCountry codes; each
                                    // item gets the code through setCountryName and the looked-up
                                    // name through setLabel.
                                    String payeeCountryCode = paymentInformation.beneficiaryDetails.countryName;
                                    String payerCountryCode = paymentInformation.beneficiaryBankDetails.bankCountryName;
                                    // A code with no match yields an empty label, which replaces
                                    // any previous one.
                                    String payeeCountry = lookupCountryName(payeeCountryCode, countries);
                                    String payerCountry = lookupCountryName(payerCountryCode, countries);
                                    payeeItem.setCountryName(payeeCountryCode);
                                    payeeItem.setLabel(payeeCountry);
                                    paymentFromItem.setCountryName(payerCountryCode);
                                    paymentFromItem.setLabel(payerCountry);

                                    PaymentInformationView view = getView();
                                    if (view != null) {
                                        view.refreshItems();
                                        view.showCountryDetails();
                                    }
                                } else {
                                    PaymentInformationView view = getView();
                                    if (view != null) {
                                        view.showCountriesUnavailable();
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
        // hasMore is read here, before setPaymentId and restoreState below, so the header depends
        // on the helper's state at this point.
        if (showsTransactions(paymentInformation)) {
            if (transactionHelper.hasMore()) {
                ColorCodedItem header = new ColorCodedItem(
                        R.string.payment_information_transactions_header,
                        R.string.payment_information_transactions_header
                );
                header.setSelected(12);
                header.setColorRes(android.R.color.black);
                items.add(header);
            }
        }

        // Restore the transaction state
        transactionHelper.setPaymentId(String.valueOf(paymentInformation.paymentId));
        // From here on, the helper's page results reach showPage and showError on this presenter.
        transactionHelper.attachView(this);
        if (paymentTransactions != null) {
            // The helper is restored to page 1, with its second argument taken from whether the
            // saved page is full.
            boolean authorisationRequired = PaymentTransactionsPresenter.isPageFull(paymentTransactions);
            transactionHelper.restoreState(1, authorisationRequired);
            // The saved page goes through addTransactions, which also appends the end label when
            // the helper reports no more pages.
            addTransactions(paymentTransactions);
        }

        PaymentInformationView view = getView();
        if (view != null) {
            // The view receives the list object itself, followed by a refresh.
            view.showItems(items);
            view.refreshItems();
        }
    }

    /**
     * Only accounts that are present and carry the CREDIT_CARD type code are changed; their
     * accountNumber is replaced with the text CreditCardUtils builds from it and the resources.
     */
    private void maskCreditCardNumbers(PaymentInformation paymentInformation) {
        if (paymentInformation.fromAccount != null
                && paymentInformation.fromAccount.accountTypeCode == PaymentInformation.PaymentAccountTypeCode.CREDIT_CARD) {
            paymentInformation.fromAccount.accountNumber = CreditCardUtils.cardEndingTextFrom(resources, paymentInformation.fromAccount.accountNumber);
        }
        if (paymentInformation.toAccount != null
                && paymentInformation.toAccount.accountTypeCode == PaymentInformation.PaymentAccountTypeCode.CREDIT_CARD) {
            paymentInformation.toAccount.accountNumber = CreditCardUtils.cardEndingTextFrom(resources, paymentInformation.toAccount.accountNumber);
        }
    }

    public void onTransactionsLoading() {
        PaymentInformationView view = getView();
        if (view != null) {
            view.showTransactionsLoading();
        }
    }

    /**
     * Ignored; loading in the list is shown only by the placeholder row that
     * maybeAddLoadingIndicator adds.
     */
    @Override
    public void showLoading() {
        // NO-OP
    }

    @Override
    public void showEndOfList() {
        // NO-OP
    }

    /**
     * showTransactionsLoaded is sent right after the next page is requested, not when it arrives.
     */
    public void refresh() {
        maybeAddLoadingIndicator();
        PaymentInformationView view = getView();
        if (view != null) {
            view.showTransactionsLoaded();
        }
    }

    /**
     * Needs paymentInformation from onCreate, since showsTransactions dereferences it; the
     * placeholder is added only when loadNextPage returns true.
     */
    public void maybeAddLoadingIndicator() {
        if (showsTransactions(paymentInformation)
                && transactionHelper.hasMore()) {
            if (transactionHelper.loadNextPage()) {
                addLoadingIndicator();
            }
        }
    }

    // Item type 16 marks the loading placeholder at the end of the list.
    private void addLoadingIndicator() {
        // The type check keeps at most one placeholder at the end; an empty list never gets one.
        if (CollectionUtils.isNotEmpty(items)
                && items.get(items.size() - 1).getItemType() != 16) {
            items.add(new PlaceholderItem());
            PaymentInformationView view = getView();
            if (view != null) {
                view.showLoadingIndicator();
            }
        }
    }

    private void removeLoadingIndicator() {
        // Removes only a trailing placeholder; if the last item is anything else, the list and
        // view are left alone.
        if (CollectionUtils.isNotEmpty(items)
                && items.get(items.size() - 1).getItemType() == 16) {
            items.remove(items.size() - 1);
            PaymentInformationView view = getView();
            if (view != null) {
                view.hideLoadingIndicator();
            }
        }
    }

    /**
     * Returns how many rows were added. Example: a page of 20 transactions with no further pages
     * adds 20 TransactionItem rows and raises loadedTransactionCount from 0 to 20. It then adds a
     * TypedLabelItem built with 21 and the formatted server response date, and returns 21.
     */
    private int addTransactions(PaymentTransactions pageToAdd) {
        int newItems = 0;
        // A null or empty transactions list adds nothing here but can still add the end label
        // below.
        if (CollectionUtils.isNotEmpty(pageToAdd.transactions)) {
            for (Transaction transaction : pageToAdd.transactions) {
                items.add(new TransactionItem(paymentInformation, transaction));
            }
            loadedTransactionCount += pageToAdd.transactions.size();
            newItems += pageToAdd.transactions.size();
        }
        boolean morePages = hasMorePages();
        if (!morePages) {
            String label = DateUtils.formatShortDate(pageToAdd.serverResponseDate);
            items.add(new TypedLabelItem(loadedTransactionCount + 1, label));
            newItems += 1;
        }
        return newItems;
    }

    /**
     * True only when the status is REQUIRES_AUTHORISATION or REQUIRES_APPROVAL and at least one
     * new beneficiary is counted. For example, REQUIRES_APPROVAL with 0 new beneficiaries gives
     * false, and a null status or null info also gives false.
     */
    @VisibleForTesting
    boolean needsBeneficiaryWarning(PaymentInformation paymentInformation) {
        return paymentInformation != null
                && paymentInformation.paymentStatusCode != null
                && (paymentInformation.paymentStatusCode.equals(Payment.PaymentStatusCode.REQUIRES_AUTHORISATION)
                || paymentInformation.paymentStatusCode.equals(Payment.PaymentStatusCode.REQUIRES_APPROVAL))
                && paymentInformation.numberOfNewBeneficiaries > 0;
    }

    @Override
    public void showPage(int pageNumber, PaymentTransactions pageToAdd) {
        // The placeholder is removed first so the new rows are appended where it stood rather than
        // after it.
        removeLoadingIndicator();
        int newItems = addTransactions(pageToAdd);
        // The view is notified only when at least one row was added.
        if (newItems > 0) {
            PaymentInformationView view = getView();
            if (view != null) {
                view.showTransactionsAdded(newItems);
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        // The list keeps its existing rows; only the placeholder is dropped.
        removeLoadingIndicator();
        PaymentInformationView view = getView();
        if (view != null) {
            view.showTransactionsError();
        }
    }

    public boolean hasMorePages() {
        // False when the helper was never injected.
        return transactionHelper != null
                && transactionHelper.hasMore();
    }

    /**
     * Depends on the declaration order of the payment type enum: reordering its constants changes
     * which types show transactions.
     */
    public static boolean showsTransactions(@NonNull PaymentInformation paymentInformation) {
        // Payment types are matched by their ordinal.
        int ordinal = paymentInformation.paymentType.ordinal();
        switch (ordinal) {
            case 1:
                // A null sub type is treated like any sub type not listed.
                if (paymentInformation.paymentSubType == null) {
                    return true;
                }
                // For this ordinal, URGENT, DOMESTIC_NPP_SCT and DOMESTIC_NPP_X2P return false and
                // every other subtype returns true.
                switch (paymentInformation.paymentSubType) {
                    case URGENT:
                    case DOMESTIC_NPP_SCT:
                    case DOMESTIC_NPP_X2P:
                        return false;
                    default:
                        return true;
                }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                return true;
            // Any other ordinal, including 0, 2, 8 and anything above 10, returns false.
            default:
                return false;
        }
    }

    /**
     * Matching is exact and case-sensitive; a null type or any string not listed, such as
     * lower-case "bpay", counts as unsupported.
     */
    public static boolean isUnsupportedPaymentType(PaymentDetails paymentDetails) {
        if (paymentDetails.paymentType != null) {
            switch (paymentDetails.paymentType) {
                case "BPAY":
                case "DOMESTIC":
                case "INTERNATIONAL":
                case "DIRECT_DEBIT":
                case "DIRECT_CREDIT":
                case "LINKED_ACCOUNT_TRANSFER":
                case "DIRECT_CREDIT_GDES":
                case "PAYROLL":
                case "DIRECT_LINK_DIRECT_DEBIT":
                case "DIRECT_LINK_DIRECT_CREDIT":
                case "EXECUTIVE_PAYROLL":
                    return false;
            }
        }
        return true;
    }

    /**
     * Linear scan in which the first country whose code equals countryCode wins. No match or an
     * empty list gives an empty string. countryCode must be non-null because compareTo is called
     * on it.
     */
    private String lookupCountryName(String countryCode, List<CachedCountry> countries) {
        String countryName = "";
        if (CollectionUtils.isEmpty(countries)) {
            return countryName;
        }

        for (CachedCountry country : countries) {
            if (countryCode.compareTo(country.getCode()) == 0) {
                countryName = country.getName();
                break;
            }
        }

        return countryName;
    }

    public interface PaymentInformationView extends ConfiguredPresenter.View2 {
        void showItems(List<ListItem> displayables);

        void showTransactionsAdded(int newItems);

        void showCountryDetails();

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showTransactionsLoading();

        void showTransactionsLoaded();

        void showTransactionsError();

        void showCountriesUnavailable();

        void refreshItems();
    }

    public interface PaymentInformationRouter extends Router {
    }
}
