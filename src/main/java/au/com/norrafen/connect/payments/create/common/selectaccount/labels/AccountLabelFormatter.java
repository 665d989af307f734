/*
 * Each label method reads one or two fields, formats them with string resources and the number
 * formatters, and produces a Label of visible text and description. The description comes from
 * AccessibilityUtils or formatAccountId. Every bind method writes a label's text into one form
 * slot and its description into the slot after it; bindDomesticAccount fills four such pairs, the
 * other binders two. Only the ResourceProvider is held as state, so one instance can format any
 * number of items.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.labels;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.AccountNumberFormatter;
import au.com.norrafen.connect.common.util.CreditCardUtils;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Builds display texts and accessibility descriptions for payment accounts and beneficiaries.
 */
public class AccountLabelFormatter {

    private final ResourceProvider resources;

    public AccountLabelFormatter(ResourceProvider resources) {
        this.resources = resources;
    }

    /**
     * aliasType must be non-null, since switching on a null enum throws NullPointerException. A
     * type matching no case leaves both strings empty, because there is no default branch.
     */
    public Label aliasLabel(@NonNull DomesticPaymentBeneficiary beneficiary) {
        String text = "";
        String contentDescription = "";

        switch (beneficiary.aliasType) {
            case BSB_ACCOUNT:
                // Each value passes through its IfNumeric formatter, and two spaces rather than
                // one separate the first resource-and-value pair from the second.
                text = String.format("%s %s  %s %s",
                        resources.getString(R.string.CT0086),
                        AccountNumberFormatter.formatBsbIfNumeric(beneficiary.bsb),
                        resources.getString(R.string.CT0088),
                        AccountNumberFormatter.formatAccountIfNumeric(beneficiary.accountNumber));

                // The description is built from the same formatted BSB and account values that
                // appear in the text, not from the raw fields.
                CharSequence description =
                        AccessibilityUtils.bsbAccountDescription(resources,
                                AccountNumberFormatter.formatBsbIfNumeric(beneficiary.bsb),
                                AccountNumberFormatter.formatAccountIfNumeric(beneficiary.accountNumber));

                // A null result from the helper becomes an empty string, keeping the Label's
                // contentDescription non-null.
                contentDescription = description != null ? description.toString() : "";

                break;
            case PHONE:
                text = String.format("%s %s",
                        resources.getString(R.string.CT0114),
                        beneficiary.aliasIdentifier);
                // The description comes from the whole visible text, resource prefix included, not
                // from the identifier alone.
                contentDescription = AccessibilityUtils.spellDigits(text);
                break;
            case EMAIL:
                text = String.format("%s %s",
                        resources.getString(R.string.CT0115),
                        beneficiary.aliasIdentifier);
                contentDescription = AccessibilityUtils.spellDigits(text);
                break;
            case BUSINESS_NAME:
                text = String.format("%s %s",
                        resources.getString(R.string.CT0113),
                        beneficiary.aliasIdentifier);
                contentDescription = AccessibilityUtils.spellDigits(text);
                break;
            // Only this alias type reformats the identifier for display; PHONE, EMAIL and
            // BUSINESS_NAME show aliasIdentifier as stored.
            case BUSINESS_NUMBER:
                text = String.format("%s %s",
                        resources.getString(R.string.CT0116),
                        AccountNumberFormatter.formatSpacedNumber(beneficiary.aliasIdentifier));
                contentDescription = AccessibilityUtils.spellDigits(text);
        }

        return new Label(text, contentDescription);
    }

    /**
     * The same null-to-empty rule applies in beneficiaryNameLabel, domesticAccountLabel and
     * linkedAccountLabel: a null source field gives two empty strings.
     */
    public Label shortnameLabel(@NonNull DomesticPaymentBeneficiary beneficiary) {
        String text = "";
        String contentDescription = "";

        if (beneficiary.aliasShortname != null) {
            text = beneficiary.aliasShortname;
            contentDescription = AccessibilityUtils.spellDigits(beneficiary.aliasShortname);
        }

        return new Label(text, contentDescription);
    }

    public Label beneficiaryNameLabel(@NonNull DomesticPaymentBeneficiary beneficiary) {
        String text = "";
        String contentDescription = "";

        if (beneficiary.beneficiaryName != null) {
            text = beneficiary.beneficiaryName;
            contentDescription = AccessibilityUtils.spellDigits(beneficiary.beneficiaryName);
        }

        return new Label(text, contentDescription);
    }

    public Label aliasOrAccountNameLabel(@NonNull DomesticPaymentBeneficiary beneficiary) {
        String text;
        String contentDescription;

        // PHONE, EMAIL, BUSINESS_NAME and BUSINESS_NUMBER show the shortname; BSB_ACCOUNT and any
        // other type fall to default and show accountName.
        switch (beneficiary.aliasType) {
            case PHONE:
            case EMAIL:
            case BUSINESS_NAME:
            case BUSINESS_NUMBER:
                text = beneficiary.aliasShortname;
                contentDescription = AccessibilityUtils.spellDigits(beneficiary.aliasShortname);
                break;
            default:
                text = beneficiary.accountName;
                contentDescription = AccessibilityUtils.spellDigits(beneficiary.accountName);
                break;
        }

        return new Label(text, contentDescription);
    }

    public Label domesticAccountLabel(@NonNull DomesticPaymentAccount account) {
        String text = "";
        String contentDescription = "";

        if (account.accountNickName != null) {
            text = account.accountNickName;
            contentDescription = AccessibilityUtils.spellDigits(account.accountNickName);
        }

        return new Label(text, contentDescription);
    }

    public Label linkedAccountLabel(@NonNull LinkedPaymentAccount account) {
        String text = "";
        String contentDescription = "";

        if (account.accountNickname!= null) {
            text = account.accountNickname;
            contentDescription = AccessibilityUtils.spellDigits(account.accountNickname);
        }

        return new Label(text, contentDescription);
    }

    @NonNull
    public Label accountLabel(@NonNull PaymentAccount account) {
        String text = "";
        String contentDescription = "";

        switch (account.paymentAccountType) {
            case CREDIT_CARD:
                if (account.formattedAccountId != null) {
                    // Every non-digit is removed before the card-ending text is built; for example
                    // "4111 **** **** 1234" becomes "41111234".
                    String plainAccountId = account.formattedAccountId.replaceAll("[^0-9]", "");
                    text = CreditCardUtils.cardEndingTextFrom(resources, plainAccountId);
                    // The description comes from the built card-ending text, not from the raw id.
                    contentDescription = AccessibilityUtils.spellDigits(text);
                }
                break;
            case BANK_ACCOUNT:
                if (account.formattedAccountId != null) {
                    // Bank accounts are displayed as DOMESTIC_NOT_CARD, while the description goes
                    // through formatAccountId with the account's own type.
                    text = AccountNumberFormatter.formatAccountNumberByType(resources,
                            AccountNumberFormatter.AccountNumberType.DOMESTIC_NOT_CARD, account.formattedAccountId, true);
                    contentDescription = formatAccountId(account.paymentAccountType, account.formattedAccountId);
                }
                break;
            default:
                if (account.formattedAccountId != null) {
                    // Other types show the id exactly as received.
                    text = account.formattedAccountId;
                    contentDescription = formatAccountId(account.paymentAccountType, account.formattedAccountId);
                }
                break;
        }

        return new Label(text, contentDescription);
    }

    /**
     * Fills four slot pairs from one beneficiary: name into textOne/textTwo, alias-or-account-name
     * into primary/secondary, alias details into tertiary/quaternary, and shortname into
     * textThree/textFour.
     */
    public void bindDomesticAccount(DomesticBeneficiarySelection form) {

        DomesticPaymentBeneficiary item = form.getBeneficiary();

        Label beneficiaryName = beneficiaryNameLabel(item);
        form.setTextOne(beneficiaryName.text);
        form.setTextTwo(beneficiaryName.contentDescription);

        Label primaryText = aliasOrAccountNameLabel(item);
        form.setPrimaryText(primaryText.text);
        form.setSecondaryText(primaryText.contentDescription);

        Label tertiary = aliasLabel(item);
        form.setTertiaryText(tertiary.text);
        form.setQuaternaryText(tertiary.contentDescription);

        Label quaternary = shortnameLabel(item);
        form.setTextThree(quaternary.text);
        form.setTextFour(quaternary.contentDescription);
    }
    /**
     * The nickname label goes to the primary pair and the account-number label to the tertiary
     * pair, the same layout the two from-account binders below use.
     */
    public void bindLinkedItem(LinkedPaymentAccountItem form) {

        LinkedPaymentAccount item = form.getAccount();

        Label beneficiaryName = linkedAccountLabel(item);
        form.setPrimaryText(beneficiaryName.text);
        form.setSecondaryText(beneficiaryName.contentDescription);

        Label primaryText = accountLabel(item);
        form.setTertiaryText(primaryText.text);
        form.setQuaternaryText(primaryText.contentDescription);
    }

    /**
     * Same slot layout as bindLinkedItem, reading the nickname through domesticAccountLabel
     * instead.
     */
    public void bindDomesticFromAccount(DomesticFromAccountSelection form) {

        DomesticPaymentAccount account = form.getAccount();

        Label nicknameLabel = domesticAccountLabel(account);
        form.setPrimaryText(nicknameLabel.text);
        form.setSecondaryText(nicknameLabel.contentDescription);

        Label accountLabel = accountLabel(account);
        form.setTertiaryText(accountLabel.text);
        form.setQuaternaryText(accountLabel.contentDescription);
    }

    /**
     * Puts the same labels in the same slots as bindLinkedItem; only the form type differs.
     */
    public void bindLinkedFromAccount(LinkedFromAccountPresenter form) {

        LinkedPaymentAccount account = form.getAccount();

        Label nicknameLabel = linkedAccountLabel(account);
        form.setPrimaryText(nicknameLabel.text);
        form.setSecondaryText(nicknameLabel.contentDescription);

        Label accountLabel = accountLabel(account);
        form.setTertiaryText(accountLabel.text);
        form.setQuaternaryText(accountLabel.contentDescription);
    }

    /**
     * Protected so a subclass can change the described account number that accountLabel uses for
     * every type except CREDIT_CARD.
     */
    protected String formatAccountId(PaymentAccountType accountType, String accountId) {
        return AccountNumberFormatter.formatPaymentAccountNumber(resources, accountType, accountId);
    }

    /**
     * Immutable pair of visible text and the description read by accessibility services.
     */
    public static class Label {

        @NonNull
        public final String text;

        @NonNull
        public final String contentDescription;

        public Label(@NonNull String text, @NonNull String contentDescription) {
            this.text = text;
            this.contentDescription = contentDescription;
        }
    }
}
