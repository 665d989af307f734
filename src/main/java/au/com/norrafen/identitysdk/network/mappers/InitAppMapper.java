/*
 * Converts a server init-app response, which is a list of identifier and value attribute pairs,
 * into one InitApp domain object. map walks the attributes in list order and matches each
 * identifier against the string constants declared here with a switch. It then calls the matching
 * InitApp setter. Most values become booleans that are true only for the exact text "Y"; a few are
 * passed through as raw strings, and a few are parsed as long or int numbers. Identifiers with no
 * matching constant are ignored, and the mapper keeps no instance state between calls.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.InitApp;
import au.com.norrafen.identitysdk.network.responses.InitAppResponse;

/**
 * Implements DomainMapper with the response type as source and InitApp as target, and
 * getApiResponseType reports the source class. Every KEY_ constant below is a case label in map's
 * switch. So each must be a compile-time constant String, and no two may hold the same text, or
 * the class will not compile.
 */
public class InitAppMapper implements DomainMapper<InitAppResponse, InitApp> {

    // IDENTIFIER KEYS
    private static final String KEY_GLOBAL_PASSCODE = "PasscodeEnabled";
    /**
     * The global and user passcode flags come from two identifiers that differ only by the user_
     * prefix. Matching is exact, so "PasscodeEnabled" never matches "user_PasscodeEnabled", and
     * each sets its own field.
     */
    private static final String KEY_USER_PASSCODE = "user_PasscodeEnabled";
    /**
     * Identifiers with the device_ prefix go through the same "Y" test as the global ones. The
     * mapper never combines a device flag with its global counterpart; any such combination is
     * left to whatever reads InitApp.
     */
    private static final String KEY_DEVICE_QUICK_BALANCE = "device_QuickBalanceEnabled";
    private static final String KEY_GLOBAL_QUICK_BALANCE = "MA.QuickBalance";
    /**
     * Unlike the flags, this identifier's value is handed to InitApp unchanged as a String, so a
     * null or empty value reaches setDeviceRegId as it is.
     */
    private static final String KEY_DEVICE_REG_ID = "deviceRegIdToken";

    /**
     * Both of these are plain "Y" flags, so a value such as "N", "y" or a null value maps to
     * false.
     */
    private static final String KEY_MOBILE_IB_AVAILABLE = "MobileIB.Available";
    private static final String KEY_IB_RESTRICTED_ACCESS = "IB.RestrictedAccess";

    /**
     * The four notification identifiers carry free text rather than flags. map passes their value
     * strings through as received, null included, without interpreting them.
     */
    private static final String KEY_NOTIFICATION_MA_UNAVAILABLE = "notification_MA_UNAVAILABLE";
    private static final String KEY_NOTIFICATION_MA_ANDROID = "notification_MA_ANDROID";
    private static final String KEY_NOTIFICATION_MA_BETA_UNAVAILABLE
            = "notification_MA_BETA_UNAVAILABLE";
    private static final String KEY_NOTIFICATION_MA_BETA_ANDROID
            = "notification_MA_BETA_ANDROID";

    /**
     * The daily limit is kept as the raw value string and is not parsed. Any number format the
     * server sends is preserved, and this key can never cause a parse error in map.
     */
    private static final String KEY_DAILY_LIMIT_AFS_KISS = "Payment.DailyLimit.AFS-KISS";

    /**
     * The URL and the current version string are stored raw as well; no URL or version validation
     * happens in this mapper.
     */
    private static final String KEY_TERMS_AND_CONDITIONS_KISS_URL
            = "kiss_termsAndConditionsURL.Android";
    private static final String KEY_KISS_CURRENT_VERSION
            = "kiss_android-currentVersion";

    private static final String KEY_GLOBAL_MOBILE_NATIVE_NAB_PAY_ENABLED
            = "MobileNative.NABPay.enabled";
    private static final String KEY_GLOBAL_MOBILE_NATIVE_NAB_PAY_TOKEN_ENABLED
            = "MobileNative.NABPay.token.enabled";
    private static final String KEY_GLOBAL_EXTERNAL_PAYMENTS
            = "ExternalPaymentSwitch";
    private static final String KEY_GLOBAL_MA_PAY_ANYONE
            = "MA.PayAnyone";
    private static final String KEY_GLOBAL_TRAVEL_CARD_ENABLED
            = "TravelCard.Enabled";
    private static final String KEY_GLOBAL_MA_NAB_TRAVELLER_CARD
            = "MA.NABTravellerCard";
    private static final String KEY_GLOBAL_MA_OVERSEAS_TRAVEL_NOTIFICATION
            = "MA.OverseasTravelNotification";
    private static final String KEY_GLOBAL_MA_CUSTOMER_TRANSACTION_CONTROL
            = "MA.CustomerTransactionControl";

    private static final String KEY_GLOBAL_MIB_CARDS_BUR_ENABLED
            = "MIB.Cards.BUR.Enabled";
    /**
     * Three separate international transfer identifiers follow, and each feeds its own setter. A
     * response may set one to "Y" and the others not, and the mapper keeps them independent.
     */
    private static final String KEY_GLOBAL_INTERNATIONAL_TRANSFER_SWITCH
            = "InternationalTransferSwitch";
    private static final String KEY_GLOBAL_MA_INTERNATIONAL_TRANSFERS
            = "MA.InternationalTransfers";
    private static final String KEY_GLOBAL_MIB_INTERNATIONAL_TRANSFER_ENABLED
            = "MIB.InternationalTransfer.Enabled";
    private static final String KEY_GLOBAL_MA_SWIFT_GPI
            = "MA.SWIFTGPI.Enabled";
    private static final String KEY_GLOBAL_MA_BIOCATCH
            = "MA.BioCatch.Enabled";

    /**
     * The MA and MIB sales-form keys reach different setters, setGlobalMobileAccelerationSalesForm
     * and setGlobalMibSalesFormEnabled, so each field depends only on its own attribute.
     */
    private static final String KEY_GLOBAL_MA_SALES_FORMS_ENABLED
            = "MA.SalesForms.Enabled";
    private static final String KEY_GLOBAL_MIB_SALES_FORMS_ENABLED
            = "MIB.SalesForms.Enabled";

    private static final String KEY_GLOBAL_MA_CLASSIC_ACCOUNT_FORM
            = "MA.ClassicAccount.form";
    private static final String KEY_GLOBAL_MA_HOME_LOAN_FORM
            = "MA.HomeLoan.form";
    private static final String KEY_GLOBAL_MA_REWARD_ACCOUNT_FORM
            = "MA.RewardAccount.form";
    private static final String KEY_GLOBAL_MA_HOME_LOAN_EQUITY
            = "MA.HomeloanEquity";
    private static final String KEY_GLOBAL_MA_HOME_LOAN_PAYMENTS
            = "MA.HomeloanPayments";

    private static final String KEY_GLOBAL_MA_LOOK_WHOS_CHARGING
            = "MA.LookWhosCharging.Enabled";
    private static final String KEY_GLOBAL_MA_LOOK_WHOS_CHARGING_DEBIT_CARDS
            = "MA.ETMLWCDebitCards.Enabled";
    private static final String KEY_GLOBAL_MA_MERCHANT_DISPUTES
            = "MA.MerchantDisputes.Enabled";

    private static final String KEY_GLOBAL_MA_CHAT
            = "MA.LiveChat.Enabled";

    /**
     * These five identifiers carry numbers, not flags. map parses each value with Long.parseLong,
     * so the text must be a plain base-ten integer such as "300". The mapper fixes no unit for
     * them.
     */
    private static final String KEY_MA_INIT_APPLICATION_PRE_LOGIN_REFRESH
            = "MA.Init.Application.PreLogin.Refresh";
    private static final String KEY_MIB_DEVICE_INACTIVITY_TIMEOUT
            = "MIB.Device.Inactivity.Timeout";

    private static final String KEY_MIB_IBWEB_KEEP_ALIVE_PERIOD
            = "MIB.IBWeb.KeepAlive.Period";
    private static final String KEY_MIB_INIT_APPLICATION_PERIOD
            = "MIB.Init.Application.Period";
    private static final String KEY_MIB_OEG_KEEP_ALIVE_PERIOD
            = "MIB.OEG.KeepAlive.Period";

    /**
     * The flags from here on are all booleans decided by the shared "Y" test; none of them reads
     * the raw value text.
     */
    private static final String KEY_GLOBAL_MA_INVESTMENTS = "MA.Investments";
    private static final String KEY_GLOBAL_B_PAY_SWITCH = "BPaySwitch";
    private static final String KEY_GLOBAL_MULTI_AUTH_SWITCH = "MultiAuth.Switch";
    private static final String KEY_GLOBAL_MA_MULTI_AUTH_SWITCH = "MA.MultiAuth";
    private static final String KEY_GLOBAL_MA_LINKED_ACCOUNT = "MA.LinkedAccount";
    private static final String KEY_GLOBAL_MA_BPAY = "MA.BPay";
    private static final String KEY_GLOBAL_MA_PAY_TO_MOBILE = "MA.PaytoMobile";
    private static final String KEY_GLOBAL_MA_LOAN_REDRAW_ENABLED = "MA.LoanRedraw.Enabled";
    private static final String KEY_GLOBAL_MA_NPP_PAYMENTS_ENABLED
            = "MA.NPP.Payments";
    private static final String KEY_GLOBAL_MA_NPP_TRANSACTION_DETAILS_ENABLED
            = "MA.NPP.TransactionHistoryDetailView";
    private static final String KEY_GLOBAL_MA_NPP_ALIAS_MANAGEMENT
            = "MA.NPP.AliasManagement";
    private static final String KEY_GLOBAL_MA_LINKED_ACCOUNT_TRANSFER
            = "MA.LinkedAccountTransfer.Enabled";
    private static final String KEY_GLOBAL_MA_NAB_REWARDS
            = "MA.NABRewards";
    private static final String KEY_GLOBAL_MA_NET_POSITION
            = "MA.NetPosition";
    private static final String KEY_GLOBAL_MA_BUSINESS_VISA_DEBIT
            = "MA.BVDApplication";
    private static final String KEY_GLOBAL_MA_ADDITIONAL_CARDHOLDER
            = "MA.AddAdditionalCardholder.Enabled";
    private static final String KEY_GLOBAL_MA_TRANSACTION_HISTORY
            = "MA.TransactionHistory";
    private static final String KEY_GLOBAL_MA_PUSH_NOTIFICATIONS
            = "MA.PushNotifications.Android";
    /**
     * Push notifications also come as a global and device pair, each read into its own field with
     * no link between the two.
     */
    private static final String KEY_DEVICE_PUSH_NOTIFICATIONS
            = "device_PushNotification";
    /**
     * Fingerprint and biometric login, and their payment-specific variants, are four distinct
     * identifiers with four setters, so enabling one does not imply any other.
     */
    private static final String KEY_GLOBAL_MA_FINGERPRINT_LOGIN
            = "MA.FingerprintID.Enabled";
    private static final String KEY_GLOBAL_MA_NABPAY_FINGERPRINT_LOGIN
            = "MA.NabPay.FingerprintID.Enabled";
    private static final String KEY_GLOBAL_MA_BIOMETRIC
            = "MA.BiometricID.Enabled";
    private static final String KEY_GLOBAL_MA_NABPAY_BIOMETRIC
            = "MA.NabPay.BiometricID.Enabled";
    private static final String KEY_GLOBAL_MA_BALANCE_TRANSFER
            = "MA.BalanceTransfer.Enabled";
    private static final String KEY_GLOBAL_MA_CARDS_ACTIVATE_PIN
            = "MA.Cards.ActivatePIN.Enabled";
    private static final String KEY_GLOBAL_MA_CREDIT_CARDS_ACTIVATE_PIN
            = "MA.ActivateCreditCard.Enabled";
    private static final String KEY_GLOBAL_MA_TAX_DETAILS
            = "MA.TaxDetailsSelfServe";
    private static final String KEY_GLOBAL_MA_INAPP_MESSAGING
            = "MA.InAppMessaging.Enabled";
    private static final String KEY_GLOBAL_MA_FEES_AND_INTEREST_CHARGES
            = "MA.FeesAndInterestCharges.Enabled";
    private static final String KEY_GLOBAL_MA_ETM_PUSH_NOTIFICATIONS
            = "MA.Cards.ETMPushNotifications.Enabled";
    private static final String KEY_GLOBAL_AFTERPAY
            = "MA.Cards.Afterpay.Enabled";
    private static final String KEY_GLOBAL_VISA_CHECKOUT
            = "MA.Cards.VisaCheckout.Enabled";
    private static final String KEY_GLOBAL_MY_MY_BANKER_INFO = "MA.MyBanker.Enabled";
    private static final String KEY_GLOBAL_ACCOUNT_DRILLDOWN = "MA.AccountDrilldown.Enabled";
    private static final String KEY_GLOBAL_MA_DIRECT_DEBIT_FORM
            = "MA.Cards.Directdebitform";
    private static final String KEY_GLOBAL_MA_CREDIT_CARD_DUE_DATE
            = "MA.Cards.CCDueDate.Enabled";
    /**
     * The text of this identifier has no "MA." prefix even though the constant's name suggests
     * one; only the string text matters to the switch. Its value is parsed as an int, not a flag.
     */
    private static final String KEY_GLOBAL_MA_CREDIT_CARD_DUE_DATE_GRACE_PERIOD
            = "Cards.DueDateGracePeriod.Config";
    private static final String KEY_GLOBAL_MA_CREDIT_LIMIT_INCREASE
            = "MA.Cards.Credit.Limit.Increase.Enabled";
    private static final String KEY_GLOBAL_MA_CREDIT_LIMIT_DECREASE
            = "MA.Cards.Credit.Limit.Decrease.Enabled";
    private static final String KEY_GLOBAL_MA_CARD_BENEFITS
            = "MA.Cards.CCBenefits.Enabled";
    private static final String KEY_GLOBAL_MA_STATEMENTS
            = "MA.Statements";
    private static final String KEY_GLOBAL_MA_TERM_DEPOSIT_ROLLOVER
            = "MA.Term.Deposit.Rollover.Enabled";
    private static final String KEY_GLOBAL_MA_EASY_PAY_FLOW
            = "MA.Cards.EasyPayFlow.Enabled";
    private static final String KEY_GLOBAL_MA_NAB_INITIATED_OAUTH
            = "MA.NABInitiatedOAuth";
    private static final String KEY_GLOBAL_MA_INVOICE_MATCHING
            = "MA.InvoiceMatching";
    private static final String KEY_GLOBAL_MA_MLC_WEALTH
            = "MA.MLC.Wealth.Products.Enabled";
    private static final String KEY_GLOBAL_MA_EF_ACCOUNTS_ENABLED
            = "MA.EquipmentFinance.Products.Enabled";
    private static final String KEY_GLOBAL_MA_GOAL_KEEPER
            = "MA.GoalKeeper.Enabled";
    private static final String KEY_GLOBAL_MA_DIGITAL_RECEIPTS
            = "MA.eReceipting.Enabled";
    private static final String KEY_GLOBAL_MA_CHEQUE_DEPOSIT
            = "MA.ChequeDeposit.Enabled";
    private static final String KEY_GLOBAL_MA_HOME_LOAN_DDR_PAYMENT_EDIT
            = "MA.HomeLoanDDRPaymentEdit";
    private static final String KEY_GLOBAL_MA_PAYMENT_LIMITS_MICROSERVICE
            = "MA.PaymentLimitsMicroservice.Enabled";
    private static final String KEY_GLOBAL_MA_CONTACT_DETAILS_SELF_SERVE
            = "MA.ContactDetailsSelfServe";
    private static final String KEY_GLOBAL_MA_DISPLAY_TRANSACTION_HISTORY
            = "MA.DisplayTransaction.Enabled";
    private static final String KEY_GLOBAL_MA_INTEREST_STATEMENTS
            = "MA.InterestStatements.Enabled";
    private static final String KEY_GLOBAL_MA_INTERIM_STATEMENTS
            = "MA.InterimStatements.Enabled";
    private static final String KEY_GLOBAL_MA_PROOF_OF_BALANCE
            = "MA.ProofOfBalance.Enabled";
    private static final String KEY_GLOBAL_MA_FOREIGN_CURRENCY_ORIGINATION_ACCOUNT
            = "MA.FCAOrigination.Enabled";
    private static final String KEY_GLOBAL_MA_FOREIGN_CURRENCY_ACCOUNT
            = "MA.ForeignCurrencyAccount.Enabled";
    private static final String KEY_GLOBAL_MA_GAMBLING_TRANSACTIONS
            = "MA.Cards.GamblingTransactions.Enabled";
    private static final String KEY_GLOBAL_MA_LOAN_MODIFICATION
            = "MA.LoanMod.Enabled";

    /**
     * The last two flags are matched like the rest. The order in which constants are declared has
     * no effect, since the switch matches purely on string content.
     */
    private static final String KEY_GLOBAL_MA_MINI_APPS = "MA.WebMiniApp.Enabled";
    private static final String KEY_GLOBAL_MA_POST_LOGIN = "MA.PostLogin";

    /**
     * The only text that counts as true. The test is Y_VALUE.equals(value), which is
     * case-sensitive and does no trimming, and String.equals returns false for a null argument. So
     * " Y", "y", "Yes" and a null value all give false.
     */
    private static final String Y_VALUE = "Y";


    /**
     * Builds a fresh InitApp on every call and fills it one attribute at a time. from itself must
     * not be null, because from.appAttributes is read without a check. When the same identifier
     * appears twice, its setter runs twice, and the later attribute in the list is the last value
     * passed. A numeric key with unparseable text throws NumberFormatException out of map, so that
     * call returns no InitApp at all.
     */
    @Override
    public InitApp map(final InitAppResponse from) {
        // The object starts with whatever state InitApp's constructor gives it. Any identifier
        // absent from the response leaves its field untouched, because that setter is never
        // called.
        InitApp initApp = new InitApp();

        // A null attribute list is treated like an empty one: the loop is skipped and the
        // untouched InitApp is returned.
        if (from.appAttributes != null) {
            for (InitAppResponse.AppAttributes appAttribute : from.appAttributes) {
                // Null entries and entries without an identifier are skipped, since switching on a
                // null String throws NullPointerException. An entry that has an identifier but a
                // null value is not skipped here and still reaches the switch.
                if (appAttribute == null || appAttribute.identifier == null) {
                    continue; // Just skip for safety
                }

                // Computed once per attribute before the switch, so every flag case shares one
                // result. The string and numeric cases read appAttribute.value directly instead.
                boolean yValue = Y_VALUE.equals(appAttribute.value);

                // A String switch compares by hashCode and then equals, so an identifier must
                // equal a constant's text exactly in case, spacing and punctuation. Every case
                // ends in break, so one attribute sets at most one field.
                switch (appAttribute.identifier) {
                    case KEY_GLOBAL_PASSCODE: {
                        initApp.setGlobalPasscodeEnabled(yValue);
                        break;
                    }
                    case KEY_USER_PASSCODE: {
                        initApp.setUserPasscodeEnabled(yValue);
                        break;
                    }
                    case KEY_DEVICE_QUICK_BALANCE: {
                        initApp.setDeviceQuickBalanceEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_QUICK_BALANCE: {
                        initApp.setGlobalQuickBalanceEnabled(yValue);
                        break;
                    }
                    // Passes the raw value rather than yValue, so this field receives the token
                    // text itself, whatever it is.
                    case KEY_DEVICE_REG_ID: {
                        initApp.setDeviceRegId(appAttribute.value);
                        break;
                    }
                    case KEY_MOBILE_IB_AVAILABLE: {
                        initApp.setMobileIbAvailable(yValue);
                        break;
                    }
                    case KEY_IB_RESTRICTED_ACCESS: {
                        initApp.setIbRestrictedAccess(yValue);
                        break;
                    }
                    // The notification texts are stored as received, and their content has no
                    // effect on any other field.
                    case KEY_NOTIFICATION_MA_UNAVAILABLE: {
                        initApp.setNotificationMAUnavailable(appAttribute.value);
                        break;
                    }
                    case KEY_NOTIFICATION_MA_ANDROID: {
                        initApp.setNotificationMAAndroid(appAttribute.value);
                        break;
                    }
                    case KEY_NOTIFICATION_MA_BETA_UNAVAILABLE: {
                        initApp.setNotificationMABetaUnavailable(appAttribute.value);
                        break;
                    }
                    case KEY_NOTIFICATION_MA_BETA_ANDROID: {
                        initApp.setNotificationMABetaAndroid(appAttribute.value);
                        break;
                    }
                    case KEY_DAILY_LIMIT_AFS_KISS: {
                        initApp.setDailyLimitAfsKiss(appAttribute.value);
                        break;
                    }
                    case KEY_TERMS_AND_CONDITIONS_KISS_URL: {
                        initApp.setTermsAndConditionsKissUrl(appAttribute.value);
                        break;
                    }
                    case KEY_KISS_CURRENT_VERSION: {
                        initApp.setKissCurrentVersion(appAttribute.value);
                        break;
                    }
                    case KEY_GLOBAL_EXTERNAL_PAYMENTS: {
                        initApp.setGlobalExternalPayments(yValue);
                        break;
                    }
                    // External payments and pay-anyone are distinct identifiers with distinct
                    // setters, so the mapped result may have one true and the other false.
                    case KEY_GLOBAL_MA_PAY_ANYONE: {
                        initApp.setGlobalMobileAccelerationPayAnyone(yValue);
                        break;
                    }

                    case KEY_GLOBAL_TRAVEL_CARD_ENABLED: {
                        initApp.setGlobalTravelCardEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NAB_TRAVELLER_CARD: {
                        initApp.setGlobalMaNabTravellerCard(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_OVERSEAS_TRAVEL_NOTIFICATION: {
                        initApp.setGlobalMaOverseasTravelNotification(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CUSTOMER_TRANSACTION_CONTROL: {
                        initApp.setGlobalMaCustomerTransactionControl(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MIB_CARDS_BUR_ENABLED: {
                        initApp.setGlobalMibCardsBurEnabled(yValue);
                        break;
                    }
                    // This key feeds setGlobalInternationalTransfers, while
                    // KEY_GLOBAL_MA_INTERNATIONAL_TRANSFERS feeds
                    // setGlobalMaInternationalTransfers. The names are close, so the pairings are
                    // easy to swap by mistake when editing.
                    case KEY_GLOBAL_INTERNATIONAL_TRANSFER_SWITCH: {
                        initApp.setGlobalInternationalTransfers(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_INTERNATIONAL_TRANSFERS: {
                        initApp.setGlobalMaInternationalTransfers(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MIB_INTERNATIONAL_TRANSFER_ENABLED: {
                        initApp.setGlobalMibInternationalTransferEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_SALES_FORMS_ENABLED: {
                        initApp.setGlobalMobileAccelerationSalesForm(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MIB_SALES_FORMS_ENABLED: {
                        initApp.setGlobalMibSalesFormEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CLASSIC_ACCOUNT_FORM: {
                        initApp.setGlobalMaClassicAccountForm(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_HOME_LOAN_FORM: {
                        initApp.setGlobalMaHomeLoanForm(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_REWARD_ACCOUNT_FORM: {
                        initApp.setGlobalMaRewardAccountForm(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_HOME_LOAN_EQUITY: {
                        initApp.setGlobalMaHomeLoanEquityEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_HOME_LOAN_PAYMENTS: {
                        initApp.setGlobalMaHomeLoanPaymentsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_BIOCATCH: {
                        initApp.setGlobalMaBioCatchEnabled(yValue);
                        break;
                    }

                    case KEY_GLOBAL_MA_CHAT: {
                        initApp.setGlobalMaChatEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_SWIFT_GPI: {
                        initApp.setGlobalMaSwiftGpiEnabled(yValue);
                        break;
                    }

                    // Worked example: a value of "900" is passed as 900L. A value of "", "15m",
                    // "1.5" or null makes Long.parseLong throw NumberFormatException. Nothing in
                    // map catches it, so the whole mapping fails instead of skipping this
                    // attribute. A leading "+" or "-" sign is accepted.
                    case KEY_MA_INIT_APPLICATION_PRE_LOGIN_REFRESH: {
                        initApp.setMaInitApplicationPreLoginRefresh(
                                Long.parseLong(appAttribute.value));
                        break;
                    }
                    case KEY_MIB_DEVICE_INACTIVITY_TIMEOUT: {
                        initApp.setMibDeviceInactivityTimeout(
                                Long.parseLong(appAttribute.value));
                        break;
                    }

                    // Same parsing rule as the cases above. A value outside the long range, such
                    // as a twenty-digit number, also throws rather than being clamped.
                    case KEY_MIB_IBWEB_KEEP_ALIVE_PERIOD: {
                        initApp.setMibIbWebKeepAlivePeriod(
                                Long.parseLong(appAttribute.value));
                        break;
                    }
                    case KEY_MIB_INIT_APPLICATION_PERIOD: {
                        initApp.setMibInitApplicationPeriod(
                                Long.parseLong(appAttribute.value));
                        break;
                    }
                    case KEY_MIB_OEG_KEEP_ALIVE_PERIOD: {
                        initApp.setMibOegKeepAlivePeriod(
                                Long.parseLong(appAttribute.value));
                        break;
                    }

                    case KEY_GLOBAL_MOBILE_NATIVE_NAB_PAY_ENABLED: {
                        initApp.setGlobalMobileNativeNabPayEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MOBILE_NATIVE_NAB_PAY_TOKEN_ENABLED: {
                        initApp.setGlobalMobileNativeNabPayTokenEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_INVESTMENTS: {
                        initApp.setGlobalMaInvestments(yValue);
                        break;
                    }
                    case KEY_GLOBAL_B_PAY_SWITCH: {
                        initApp.setGlobalBPaySwitch(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MULTI_AUTH_SWITCH: {
                        initApp.setGlobalMultiAuthSwitch(yValue);
                        break;
                    }
                    // This key goes to setMaMultiAuthSwitch, while KEY_GLOBAL_MULTI_AUTH_SWITCH
                    // above goes to setGlobalMultiAuthSwitch, so the two switches are stored
                    // separately.
                    case KEY_GLOBAL_MA_MULTI_AUTH_SWITCH: {
                        initApp.setMaMultiAuthSwitch(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LINKED_ACCOUNT: {
                        initApp.setGlobalMaLinkedAccount(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_BPAY: {
                        initApp.setGlobalMaBPay(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_PAY_TO_MOBILE: {
                        initApp.setGlobalMaPayToMobile(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LOAN_REDRAW_ENABLED: {
                        initApp.setGlobalLoanRedrawEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NPP_PAYMENTS_ENABLED: {
                        initApp.setGlobalNppPaymentsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NPP_TRANSACTION_DETAILS_ENABLED: {
                        initApp.setGlobalNppTransactionDetailsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NPP_ALIAS_MANAGEMENT: {
                        initApp.setGlobalNppAliasManagementEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LINKED_ACCOUNT_TRANSFER: {
                        initApp.setGlobalLinkedAccountTransferEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NAB_REWARDS: {
                        initApp.setGlobalMaNabRewards(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NET_POSITION: {
                        initApp.setGlobalMaNetPosition(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_BUSINESS_VISA_DEBIT: {
                        initApp.setGlobalMaBusinessVisaDebit(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_ADDITIONAL_CARDHOLDER: {
                        initApp.setGlobalMaAdditionalCardholder(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_TRANSACTION_HISTORY: {
                        initApp.setGlobalMaTransactionHistory(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LOOK_WHOS_CHARGING: {
                        initApp.setGlobalMaLookWhosChargingEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LOOK_WHOS_CHARGING_DEBIT_CARDS: {
                        initApp.setGlobalMaLookWhosChargingDebitCardsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_MERCHANT_DISPUTES: {
                        initApp.setGlobalMaMerchantDisputesEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_PUSH_NOTIFICATIONS: {
                        initApp.setGlobalMaPushNotificationsEnabled(yValue);
                        break;
                    }
                    case KEY_DEVICE_PUSH_NOTIFICATIONS: {
                        initApp.setDevicePushNotificationsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_FINGERPRINT_LOGIN: {
                        initApp.setGlobalMaFingerprintLoginEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NABPAY_FINGERPRINT_LOGIN: {
                        initApp.setGlobalMaNabPayFingerprintLoginEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_BIOMETRIC: {
                        initApp.setGlobalMaBiometricIDEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NABPAY_BIOMETRIC: {
                        initApp.setGlobalMaNabPayBiometricIDEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_BALANCE_TRANSFER: {
                        initApp.setGlobalMaBalanceTransfer(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CARDS_ACTIVATE_PIN: {
                        initApp.setGlobalMaCardsActivatePinEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CREDIT_CARDS_ACTIVATE_PIN: {
                        initApp.setGlobalMaCreditCardsActivatePinEnabled(yValue);
                        break;
                    }
                    // The contact-details identifier feeds setGlobalMaMyDetailsEnabled, so the
                    // setter name does not mirror the key. When tracing this flag, follow the
                    // constant rather than the setter name.
                    case KEY_GLOBAL_MA_CONTACT_DETAILS_SELF_SERVE: {
                        initApp.setGlobalMaMyDetailsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_TAX_DETAILS: {
                        initApp.setGlobalMaTaxDetailsEnabled(yValue);
                        break;
                    }

                    case KEY_GLOBAL_MA_INAPP_MESSAGING: {
                        initApp.setGlobalMaInAppMessagingEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_FEES_AND_INTEREST_CHARGES: {
                        initApp.setGlobalMaFeesAndInterestChargesEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_ETM_PUSH_NOTIFICATIONS: {
                        initApp.setGlobalMaEtmPushNotificationsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_AFTERPAY: {
                        initApp.setGlobalAfterpayEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_VISA_CHECKOUT: {
                        initApp.setGlobalVisaCheckoutEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MY_MY_BANKER_INFO: {
                        initApp.setGlobalMyBankerInfoEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_ACCOUNT_DRILLDOWN: {
                        initApp.setGlobalAccountDrilldownEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_DIRECT_DEBIT_FORM: {
                        initApp.setGlobalMaDirectDebitForm(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CREDIT_CARD_DUE_DATE: {
                        initApp.setGlobalMaCreditCardDueDateEnabled(yValue);
                        break;
                    }
                    // The only int-valued attribute. Integer.parseInt turns "7" into 7, but throws
                    // NumberFormatException out of map for "7.0", an empty string, null, or
                    // anything above 2147483647.
                    case KEY_GLOBAL_MA_CREDIT_CARD_DUE_DATE_GRACE_PERIOD: {
                        initApp.setCreditCardDueDateGracePeriod(
                                Integer.parseInt(appAttribute.value));
                        break;
                    }
                    case KEY_GLOBAL_MA_CREDIT_LIMIT_INCREASE: {
                        initApp.setGlobalMaCreditLimitIncreaseEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CREDIT_LIMIT_DECREASE: {
                        initApp.setGlobalMaCreditLimitDecreaseEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CARD_BENEFITS: {
                        initApp.setGlobalMaCardBenefitsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_STATEMENTS: {
                        initApp.setGlobalMaStatementsEnabled(yValue);
                        break;
                    }
                    // Several setters from here on drop the Global prefix, such as
                    // setMaTermDepositRolloverEnabled and setDigitalReceiptsEnabled. The
                    // identifier text, not the setter name, decides which attribute drives them.
                    case KEY_GLOBAL_MA_TERM_DEPOSIT_ROLLOVER: {
                        initApp.setMaTermDepositRolloverEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_EASY_PAY_FLOW: {
                        initApp.setGlobalMaEasyPayFlowEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_NAB_INITIATED_OAUTH: {
                        initApp.setMaNabInitiatedOauthEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_INVOICE_MATCHING: {
                        initApp.setMaInvoiceMatchingEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_MLC_WEALTH: {
                        initApp.setGlobalMaMLCWealthEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_EF_ACCOUNTS_ENABLED: {
                        initApp.setGlobalMaEquipmentFinanceEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_GOAL_KEEPER: {
                        initApp.setGlobalMaGoalKeeperEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_DIGITAL_RECEIPTS: {
                        initApp.setDigitalReceiptsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_CHEQUE_DEPOSIT: {
                        initApp.setChequeDepositEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_HOME_LOAN_DDR_PAYMENT_EDIT: {
                        initApp.setHomeLoanDDRPaymentEditEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_PAYMENT_LIMITS_MICROSERVICE: {
                        initApp.setPaymentLimitsMicroserviceEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_GAMBLING_TRANSACTIONS: {
                        initApp.setGlobalGamblingTransactionsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_LOAN_MODIFICATION: {
                        initApp.setGlobalLoanModEnabled(yValue);
                        break;
                    }
                    // The two foreign currency keys are distinct. The ForeignCurrencyAccount text
                    // feeds setForeignCurrencyAccountEnabled, and the FCAOrigination text feeds
                    // the origination setter.
                    case KEY_GLOBAL_MA_FOREIGN_CURRENCY_ACCOUNT: {
                        initApp.setForeignCurrencyAccountEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_FOREIGN_CURRENCY_ORIGINATION_ACCOUNT: {
                        initApp.setForeignCurrencyAccountOriginationEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_PROOF_OF_BALANCE: {
                        initApp.setProofOfBalanceEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_INTERIM_STATEMENTS: {
                        initApp.setInterimStatementsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_INTEREST_STATEMENTS: {
                        initApp.setInterestStatementsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_DISPLAY_TRANSACTION_HISTORY: {
                        initApp.setDisplayTransactionEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_MINI_APPS: {
                        initApp.setMiniAppsEnabled(yValue);
                        break;
                    }
                    case KEY_GLOBAL_MA_POST_LOGIN: {
                        initApp.setPostLoginEnabled(yValue);
                        break;
                    }
                    // Identifiers the mapper does not know fall here and are dropped without
                    // error, including any that differ from a constant only by letter case. An
                    // unknown server key therefore leaves the result unchanged.
                    default:
                        break;
                }
            }
        }

        // When no exception occurs, this is always the InitApp created at the top of map, never
        // null, even for a null or empty attribute list.
        return initApp;
    }

    /**
     * Returns the class object of the response type, matching the first type argument of
     * DomainMapper. This lets a caller learn which response this mapper expects without holding a
     * response instance.
     */
    @Override
    public Class<InitAppResponse> getApiResponseType() {
        return InitAppResponse.class;
    }
}
