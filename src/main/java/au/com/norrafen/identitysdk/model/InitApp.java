/*
 * Holds a flat, mutable set of switches, text values and numeric periods: it is built with the
 * no-argument constructor, filled through the setters and read back through the getters. Each
 * getter and setter touches one field, and the only other logic is isDeviceIdValid, which checks
 * two device-level fields for null. Boxed Boolean and Long fields without an initializer stay null
 * until set, so they can tell "never set" apart from false. Every primitive boolean switch except
 * ibRestrictedAccess starts as true. Nothing here is synchronized, so filling an instance on one
 * thread and reading it on another needs ordering from outside.
 */
package au.com.norrafen.identitysdk.model;

public class InitApp {

    /**
     * Null until its setter runs. Because isGlobalPasscodeEnabled returns the boxed value, code
     * such as if (app.isGlobalPasscodeEnabled()) throws NullPointerException while this is still
     * null, so check for null or compare with Boolean.TRUE first.
     */
    private Boolean globalPasscodeEnabled;
    /**
     * Stored and returned exactly as passed, with no trimming or null check. isDeviceIdValid does
     * not read it, so that method can return true while this is still null.
     */
    private String deviceRegId;
    /**
     * One of the two fields isDeviceIdValid tests for null. Only whether it was set counts there,
     * not whether it holds true or false.
     */
    private Boolean userPasscodeEnabled;
    /**
     * The other field isDeviceIdValid tests. Passing null to setDeviceQuickBalanceEnabled after a
     * non-null value turns that method back to false.
     */
    private Boolean deviceQuickBalanceEnabled;
    /**
     * Boxed and null until set. Unlike userPasscodeEnabled and deviceQuickBalanceEnabled, it plays
     * no part in isDeviceIdValid.
     */
    private Boolean devicePushNotificationsEnabled;
    private Boolean globalGamblingTransactionsEnabled;
    /**
     * Primitive with no initializer, so it starts as false, the only primitive switch here that
     * does not start as true. setIbRestrictedAccess writes it and isRestrictedAccess reads it, so
     * the pair does not share one name.
     */
    private boolean ibRestrictedAccess;
    /**
     * The four notification strings are plain holders: each setter stores its argument unchanged
     * and each getter returns it, null until set.
     */
    private String notificationMAUnavailable;
    private String notificationMAAndroid;
    private String notificationMABetaUnavailable;
    private String notificationMABetaAndroid;
    /**
     * Held as text rather than a number, so parsing it into an amount, and handling null or
     * malformed text, falls to the code that reads it.
     */
    private String dailyLimitAfsKiss;
    private String termsAndConditionsKissUrl;
    /**
     * Kept as a string, so comparing versions is a text comparison unless the caller parses it;
     * for example "10" sorts before "9" under String.compareTo.
     */
    private String kissCurrentVersion;
    /**
     * Primitive int that reads 0 until set. The setter stores any int, including negatives,
     * without a range check.
     */
    private int creditCardDueDateGracePeriod;

    //Mobile Acceleration Feature Switches
    private Boolean globalMaBPay;
    private Boolean globalMaPayToMobile;
    private Boolean globalMaInternationalTransfers;

    //Mobile IB Feature Switches
    private Boolean globalMibInternationalTransferEnabled;
    private Boolean globalMobileNativeNabPayEnabled;
    private Boolean globalMobileNativeNabPayTokenEnabled;
    private Boolean globalLoanRedrawEnabled;
    /**
     * The three NPP switches are primitives set to true, so they read as enabled on a fresh
     * instance even if no setter is called, and they can never be null.
     */
    private boolean globalNppPaymentsEnabled = true;
    private boolean globalNppTransactionDetailsEnabled = true;
    private boolean globalNppAliasManagementEnabled = true;
    /**
     * Boxed yet initialized to true, so it reads true rather than null until set.
     * setGlobalLinkedAccountTransferEnabled accepts null, after which
     * isGlobalLinkedAccountTransferEnabled returns null.
     */
    private Boolean globalLinkedAccountTransferEnabled = true;
    private Boolean globalVisaCheckoutEnabled;
    private Boolean globalAfterpayEnabled;

    //Sales form feature switches
    private Boolean globalMobileAccelerationSalesForm;
    private Boolean globalMibSalesFormEnabled;
    private Boolean globalMaClassicAccountForm;
    private Boolean globalMaHomeLoanForm;
    private Boolean globalMaRewardAccountForm;
    private Boolean globalMaDirectDebitForm;
    /**
     * Boxed but initialized to true, so isGlobalMaHomeLoanEquityEnabled and
     * isGlobalMaHomeLoanPaymentsEnabled return true on a fresh instance. Only an explicit setter
     * call with false or null changes that.
     */
    private Boolean globalMaHomeLoanEquityEnabled = true;
    private Boolean globalMaHomeLoanPaymentsEnabled = true;
    /**
     * Boxed Long, null until set. Unboxing it into a long before a null check throws
     * NullPointerException.
     */
    private Long maInitApplicationPreLoginRefresh;

    // Timeouts and periods for Mobile IB
    private Long mibDeviceInactivityTimeout;
    private Long mibIbWebKeepAlivePeriod;
    private Long mibInitApplicationPeriod;
    private Long mibOegKeepAlivePeriod;

    /**
     * Separate from deviceQuickBalanceEnabled: each has its own setter, neither writes the other,
     * and only the device one counts in isDeviceIdValid.
     */
    private Boolean globalQuickBalanceEnabled;

    /**
     * Its getter uses the get prefix, unlike isGlobalQuickBalanceEnabled above, though both return
     * a boxed Boolean that is null until set.
     */
    private Boolean globalTravelCardEnabled;
    private Boolean globalMaNabTravellerCard;

    /**
     * These four switches start null and use get-prefixed accessors that return Boolean.
     */
    private Boolean globalMaOverseasTravelNotification;
    private Boolean globalMaCustomerTransactionControl;
    private Boolean globalMibCardsBurEnabled;
    private Boolean globalMaInvestments;

    /**
     * The five switches in this group start null, and their get-prefixed accessors return the
     * boxed value unchanged.
     */
    private Boolean globalMaNabRewards;
    private Boolean globalMaNetPosition;
    private Boolean globalMaBusinessVisaDebit;
    private Boolean globalMaAdditionalCardholder;
    private Boolean globalMaTransactionHistory;

    //Look Whos Charging switches
    private Boolean globalMaLookWhosChargingEnabled;
    private Boolean globalMaLookWhosChargingDebitCardsEnabled;

    /**
     * Null until set, like the push notification and fingerprint switches that follow.
     */
    private Boolean globalMaMerchantDisputesEnabled;
    private Boolean globalMaPushNotificationsEnabled;
    private Boolean globalMaFingerprintLoginEnabled;

    /**
     * Held apart from globalMaFingerprintLoginEnabled; setting one leaves the other as it was.
     */
    private Boolean globalMaNabPayFingerprintLoginEnabled;

    /**
     * The two biometric switches are separate fields from the fingerprint ones above, each with
     * its own accessor pair, and both start null.
     */
    private Boolean globalMaBiometricIDEnabled;
    private Boolean globalMaNabPayBiometricIDEnabled;

    /**
     * These three start null. The two PIN switches have setters whose parameter is simply named
     * enabled.
     */
    private Boolean globalMaBalanceTransfer;
    private Boolean globalMaCardsActivatePinEnabled;
    private Boolean globalMaCreditCardsActivatePinEnabled;

    /**
     * The switches from here to mobileIbAvailable all start as true, so a fresh instance reads
     * each of them as enabled unless a setter is called with false.
     */
    private boolean globalMaMyDetailsEnabled = true;

    private boolean globalMaTaxDetailsEnabled = true;
    private boolean globalMaInAppMessagingEnabled = true;

    /**
     * Its getter is getGlobalMaFeesAndInterestChargesEnabled, with a get prefix, while the
     * neighbouring primitive switches use is.
     */
    private boolean globalMaFeesAndInterestChargesEnabled = true;

    /**
     * Distinct from globalMaPushNotificationsEnabled and devicePushNotificationsEnabled; each of
     * the three push switches has its own setter and none updates another.
     */
    private boolean globalMaEtmPushNotificationsEnabled = true;
    private boolean globalMyBankerInfoEnabled = true;
    private boolean maTermDepositRolloverEnabled = true;
    private boolean globalMaCreditCardDueDateEnabled = true;
    private boolean globalMaCreditLimitIncreaseEnabled = true;
    private boolean globalMaCreditLimitDecreaseEnabled = true;
    private boolean globalMaCardBenefitsEnabled = true;

    private boolean globalMaStatementsEnabled = true;
    private boolean globalMaEasyPayFlowEnabled = true;

    /**
     * Note the upper-case MA: isGlobalMAMLCWealthEnabled reads it, but the setter is spelled
     * setGlobalMaMLCWealthEnabled, so a search for one name will not find the other.
     */
    private boolean globalMAMLCWealthEnabled = true;

    private boolean globalMaEquipmentFinanceEnabled = true;

    private boolean globalMaGoalKeeperEnabled = true;

    private boolean maNabInitiatedOauthEnabled = true;

    private boolean maInvoiceMatchingEnabled = true;
    private boolean digitalReceiptsEnabled = true;

    private boolean chequeDepositEnabled = true;

    private boolean homeLoanDDRPaymentEditEnabled = true;
    private boolean paymentLimitsMicroserviceEnabled = true;

    /**
     * Boxed and initialized to true. setGlobalMaChatEnabled accepts null, after which
     * isGlobalMaChatEnabled returns null instead of a usable value.
     */
    private Boolean globalMaChatEnabled = true;

    /**
     * Boxed with a true initializer like the chat switch above, so it can still be set to null
     * through its setter.
     */
    private Boolean globalMaSwiftGpiEnabled = true;
    /**
     * Read by isGlobalMaLoanModEnable but written by setGlobalLoanModEnabled, which drops the Ma
     * and adds a trailing d, so the two accessors do not share a name.
     */
    private boolean globalMaLoanModEnable = true;

    /**
     * The six switches from here take final parameters in their setters. That only stops
     * reassignment inside the setter and does not change what is stored.
     */
    private boolean foreignCurrencyAccountEnabled = true;
    private boolean foreignCurrencyAccountOriginationEnabled = true;
    private boolean proofOfBalanceEnabled = true;
    private boolean interimStatementsEnabled = true;
    private boolean interestStatementsEnabled = true;
    private boolean displayTransactionEnabled = true;

    private boolean miniAppsEnabled = true;

    private boolean postLoginEnabled = true;

    /**
     * Starts true, so isMobileIbAvailable reports true on a fresh instance until
     * setMobileIbAvailable(false) is called.
     */
    private boolean mobileIbAvailable = true;

    /**
     * Boxed with a true initializer, so isGlobalMaBioCatchEnabled returns true, not null, on a
     * fresh instance.
     */
    private Boolean globalMaBioCatchEnabled = true;
    /**
     * Null until set. isGlobalAccountDrilldownEnabled returns it boxed, so check it before using
     * it as a condition.
     */
    private Boolean globalAccountDrilldownEnabled;

    /**
     * Separate from globalMaBPay: each has its own getter and setter, and neither updates the
     * other.
     */
    private Boolean globalBPaySwitch;
    // This flag tells if Multi-Factor Authentication is enabled globally.
    private Boolean globalMultiAuthSwitch;
    // This flag tells if Multi-Factor Authentication is enabled for mobile acceleration.
    private Boolean maMultiAuthSwitch;
    // This flag tells if Mobile Acceleration is enabled globally for Linked Accounts.
    private Boolean globalMaLinkedAccount;

    /**
     * Sets nothing beyond the field initializers. A fresh instance holds null in every field
     * without an initializer, except the primitives ibRestrictedAccess (false) and
     * creditCardDueDateGracePeriod (0), and true in each field that has one.
     */
    public InitApp() {
    }

    public Boolean isGlobalPasscodeEnabled() {
        return globalPasscodeEnabled;
    }

    public void setGlobalPasscodeEnabled(Boolean globalPasscodeEnabled) {
        this.globalPasscodeEnabled = globalPasscodeEnabled;
    }

    public Boolean isUserPasscodeEnabled() {
        return userPasscodeEnabled;
    }

    public void setUserPasscodeEnabled(Boolean enabled) {
        userPasscodeEnabled = enabled;
    }

    public Boolean isDeviceQuickBalanceEnabled() {
        return deviceQuickBalanceEnabled;
    }

    public void setDeviceQuickBalanceEnabled(Boolean quickBalanceEnabled) {
        deviceQuickBalanceEnabled = quickBalanceEnabled;
    }

    public Boolean isGlobalQuickBalanceEnabled() {
        return this.globalQuickBalanceEnabled;
    }

    public void setGlobalQuickBalanceEnabled(Boolean quickBalanceEnabled) {
        this.globalQuickBalanceEnabled = quickBalanceEnabled;
    }


    public String getDeviceRegId() {
        return deviceRegId;
    }

    public void setDeviceRegId(String deviceRegId) {
        this.deviceRegId = deviceRegId;
    }

    /**
     * Returns true only when both userPasscodeEnabled and deviceQuickBalanceEnabled are non-null,
     * whatever their values: with false and true it returns true, and with true and null it
     * returns false. deviceRegId is not consulted.
     */
    public boolean isDeviceIdValid() {
        return userPasscodeEnabled != null
                && deviceQuickBalanceEnabled != null;
    }

    public void setMobileIbAvailable(boolean mobileIbAvailable) {
        this.mobileIbAvailable = mobileIbAvailable;
    }

    public boolean isMobileIbAvailable() {
        return mobileIbAvailable;
    }

    /**
     * Pairs with isRestrictedAccess, not with a getter named after this setter.
     */
    public void setIbRestrictedAccess(boolean ibRestrictedAccess) {
        this.ibRestrictedAccess = ibRestrictedAccess;

    }

    public boolean isRestrictedAccess() {
        return ibRestrictedAccess;
    }

    public void setNotificationMAUnavailable(String s) {
        notificationMAUnavailable = s;
    }

    public String getNotificationMAUnavailable() {
        return notificationMAUnavailable;
    }

    public void setNotificationMAAndroid(String s) {
        notificationMAAndroid = s;
    }

    public String getNotificationMAAndroid() {
        return notificationMAAndroid;
    }

    public void setNotificationMABetaUnavailable(String s) {
        notificationMABetaUnavailable = s;
    }

    public String getNotificationMABetaUnavailable() {
        return notificationMABetaUnavailable;
    }

    public void setNotificationMABetaAndroid(String s) {
        notificationMABetaAndroid = s;
    }

    public String getNotificationMABetaAndroid() {
        return notificationMABetaAndroid;
    }

    public String getDailyLimitAfsKiss() {
        return dailyLimitAfsKiss;
    }

    public void setDailyLimitAfsKiss(String dailyLimitAfsKiss) {
        this.dailyLimitAfsKiss = dailyLimitAfsKiss;
    }

    public String getTermsAndConditionsKissUrl() {
        return termsAndConditionsKissUrl;
    }

    public void setTermsAndConditionsKissUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsKissUrl = termsAndConditionsUrl;
    }

    public String getKissCurrentVersion() {
        return kissCurrentVersion;
    }

    public void setKissCurrentVersion(String kissCurrentVersion) {
        this.kissCurrentVersion = kissCurrentVersion;
    }

    public Boolean getGlobalTravelCardEnabled() {
        return this.globalTravelCardEnabled;
    }

    public void setGlobalTravelCardEnabled(Boolean globalTravelCardEnabled) {
        this.globalTravelCardEnabled = globalTravelCardEnabled;
    }

    public Boolean getGlobalMaNabTravellerCard() {
        return globalMaNabTravellerCard;
    }

    public void setGlobalMaNabTravellerCard(Boolean globalMaNabTravellerCard) {
        this.globalMaNabTravellerCard = globalMaNabTravellerCard;
    }

    public Boolean getGlobalMaOverseasTravelNotification() {
        return globalMaOverseasTravelNotification;
    }

    public void setGlobalMaOverseasTravelNotification(Boolean globalMaOverseasTravelNotification) {
        this.globalMaOverseasTravelNotification = globalMaOverseasTravelNotification;
    }

    public Boolean getGlobalMaCustomerTransactionControl() {
        return globalMaCustomerTransactionControl;
    }

    public void setGlobalMaCustomerTransactionControl(Boolean globalMaCustomerTransactionControl) {
        this.globalMaCustomerTransactionControl = globalMaCustomerTransactionControl;
    }

    public Boolean getGlobalMibCardsBurEnabled() {
        return globalMibCardsBurEnabled;
    }

    public void setGlobalMibCardsBurEnabled(Boolean globalMibCardsBurEnabled) {
        this.globalMibCardsBurEnabled = globalMibCardsBurEnabled;
    }

    public Boolean getGlobalMaInvestments() {
        return globalMaInvestments;
    }

    public void setGlobalMaInvestments(Boolean globalMaInvestments) {
        this.globalMaInvestments = globalMaInvestments;
    }

    public Boolean getGlobalExternalPayments() {
        return globalExternalPayments;
    }

    public void setGlobalExternalPayments(Boolean globalExternalPayments) {
        this.globalExternalPayments = globalExternalPayments;
    }

    /**
     * Declared after its accessors, which Java allows. Like the two fields below declared the same
     * way, it has no initializer and reads null until set.
     */
    private Boolean globalExternalPayments;

    public Boolean getGlobalMobileAccelerationPayAnyone() {
        return globalMobileAccelerationPayAnyone;
    }

    public void setGlobalMobileAccelerationPayAnyone(Boolean globalMobileAccelerationPayAnyone) {
        this.globalMobileAccelerationPayAnyone = globalMobileAccelerationPayAnyone;
    }

    private Boolean globalMobileAccelerationPayAnyone;

    /**
     * Reads its own field, distinct from globalMaInternationalTransfers and
     * globalMibInternationalTransferEnabled; setting any one of the three leaves the others
     * untouched.
     */
    public Boolean getGlobalInternationalTransfers() {
        return globalInternationalTransfers;
    }

    public void setGlobalInternationalTransfers(Boolean globalInternationalTransfers) {
        this.globalInternationalTransfers = globalInternationalTransfers;
    }

    private Boolean globalInternationalTransfers;

    public Boolean getGlobalMaInternationalTransfers() {
        return globalMaInternationalTransfers;
    }

    public void setGlobalMaInternationalTransfers(Boolean globalMaInternationalTransfers) {
        this.globalMaInternationalTransfers = globalMaInternationalTransfers;
    }

    public Boolean getGlobalMibInternationalTransferEnabled() {
        return globalMibInternationalTransferEnabled;
    }

    public void setGlobalMibInternationalTransferEnabled(Boolean globalMibInternationalTransferEnabled) {
        this.globalMibInternationalTransferEnabled = globalMibInternationalTransferEnabled;
    }


    public Boolean getGlobalMobileNativeNabPayEnabled() {
        return globalMobileNativeNabPayEnabled;
    }

    public void setGlobalMobileNativeNabPayEnabled(Boolean globalMobileNativeNabPayEnabled) {
        this.globalMobileNativeNabPayEnabled = globalMobileNativeNabPayEnabled;
    }

    public Boolean getGlobalMobileNativeNabPayTokenEnabled() {
        return globalMobileNativeNabPayTokenEnabled;
    }

    public void setGlobalMobileNativeNabPayTokenEnabled(Boolean globalMobileNativeNabPayTokenEnabled) {
        this.globalMobileNativeNabPayTokenEnabled = globalMobileNativeNabPayTokenEnabled;
    }

    public Boolean getGlobalMobileAccelerationSalesForm() {
        return globalMobileAccelerationSalesForm;
    }

    public void setGlobalMobileAccelerationSalesForm(Boolean globalMobileAccelerationSalesForm) {
        this.globalMobileAccelerationSalesForm = globalMobileAccelerationSalesForm;
    }

    public Boolean getGlobalMibSalesFormEnabled() {
        return globalMibSalesFormEnabled;
    }

    public void setGlobalMibSalesFormEnabled(Boolean globalMibSalesFormEnabled) {
        this.globalMibSalesFormEnabled = globalMibSalesFormEnabled;
    }

    public Boolean getGlobalMaClassicAccountForm() {
        return globalMaClassicAccountForm;
    }

    public void setGlobalMaClassicAccountForm(Boolean globalMaClassicAccountForm) {
        this.globalMaClassicAccountForm = globalMaClassicAccountForm;
    }

    public Boolean getGlobalMaHomeLoanForm() {
        return globalMaHomeLoanForm;
    }

    public void setGlobalMaHomeLoanForm(Boolean globalMaHomeLoanForm) {
        this.globalMaHomeLoanForm = globalMaHomeLoanForm;
    }

    public Boolean getGlobalMaRewardAccountForm() {
        return globalMaRewardAccountForm;
    }

    public void setGlobalMaRewardAccountForm(Boolean globalMaRewardAccountForm) {
        this.globalMaRewardAccountForm = globalMaRewardAccountForm;
    }

    /**
     * Returns the boxed field, which starts as true rather than null, so this can return null only
     * after a setter call passed null.
     */
    public Boolean isGlobalMaHomeLoanEquityEnabled() {
        return globalMaHomeLoanEquityEnabled;
    }

    public void setGlobalMaHomeLoanEquityEnabled(Boolean globalMaHomeLoanEquityEnabled) {
        this.globalMaHomeLoanEquityEnabled = globalMaHomeLoanEquityEnabled;
    }

    public Boolean isGlobalMaHomeLoanPaymentsEnabled() {
        return globalMaHomeLoanPaymentsEnabled;
    }

    public void setGlobalMaHomeLoanPaymentsEnabled(Boolean globalMaHomeLoanPaymentsEnabled) {
        this.globalMaHomeLoanPaymentsEnabled = globalMaHomeLoanPaymentsEnabled;
    }

    public Boolean isGlobalMaBioCatchEnabled() {
        return globalMaBioCatchEnabled;
    }

    public void setGlobalMaBioCatchEnabled(Boolean globalMaBioCatchEnabled) {
        this.globalMaBioCatchEnabled = globalMaBioCatchEnabled;
    }

    /**
     * Returns the boxed Long as stored, so null means it was never set or was set to null.
     */
    public Long getMaInitApplicationPreLoginRefresh() {
        return maInitApplicationPreLoginRefresh;
    }

    public void setMaInitApplicationPreLoginRefresh(Long maInitApplicationPreLoginRefresh) {
        this.maInitApplicationPreLoginRefresh = maInitApplicationPreLoginRefresh;
    }

    public Long getMibDeviceInactivityTimeout() {
        return mibDeviceInactivityTimeout;
    }

    public void setMibDeviceInactivityTimeout(Long mibDeviceInactivityTimeout) {
        this.mibDeviceInactivityTimeout = mibDeviceInactivityTimeout;
    }


    public Long getMibIbWebKeepAlivePeriod() {
        return mibIbWebKeepAlivePeriod;
    }

    public void setMibIbWebKeepAlivePeriod(Long mibIbWebKeepAlivePeriod) {
        this.mibIbWebKeepAlivePeriod = mibIbWebKeepAlivePeriod;
    }


    public Long getMibInitApplicationPeriod() {
        return mibInitApplicationPeriod;
    }

    public void setMibInitApplicationPeriod(Long mibInitApplicationPeriod) {
        this.mibInitApplicationPeriod = mibInitApplicationPeriod;
    }

    public Long getMibOegKeepAlivePeriod() {
        return mibOegKeepAlivePeriod;
    }

    public void setMibOegKeepAlivePeriod(Long mibOegKeepAlivePeriod) {
        this.mibOegKeepAlivePeriod = mibOegKeepAlivePeriod;
    }

    public Boolean getGlobalBPaySwitch() {
        return globalBPaySwitch;
    }

    public void setGlobalBPaySwitch(Boolean globalBPaySwitch) {
        this.globalBPaySwitch = globalBPaySwitch;
    }

    /**
     * Reads globalMultiAuthSwitch only. getMaMultiAuthSwitch reads a separate field, so each must
     * be set on its own.
     */
    public Boolean getGlobalMultiAuthSwitch() {
        return globalMultiAuthSwitch;
    }

    public void setGlobalMultiAuthSwitch(Boolean globalMultiAuthSwitch) {
        this.globalMultiAuthSwitch = globalMultiAuthSwitch;
    }

    public Boolean getMaMultiAuthSwitch() {
        return maMultiAuthSwitch;
    }

    public void setMaMultiAuthSwitch(Boolean maMultiAuthSwitch) {
        this.maMultiAuthSwitch = maMultiAuthSwitch;
    }

    public Boolean getGlobalMaLinkedAccount() {
        return globalMaLinkedAccount;
    }

    public void setGlobalMaLinkedAccount(Boolean globalMaLinkedAccount) {
        this.globalMaLinkedAccount = globalMaLinkedAccount;
    }

    public Boolean getGlobalMaBPay() {
        return globalMaBPay;
    }

    public void setGlobalMaBPay(Boolean globalMaBPay) {
        this.globalMaBPay = globalMaBPay;
    }

    public Boolean getGlobalMaPayToMobile() {
        return globalMaPayToMobile;
    }

    public void setGlobalMaPayToMobile(Boolean globalMaPayToMobile) {
        this.globalMaPayToMobile = globalMaPayToMobile;
    }

    public Boolean getGlobalLoanRedrawEnabled() {
        return globalLoanRedrawEnabled;
    }

    public void setGlobalLoanRedrawEnabled(Boolean globalLoanRedrawEnabled) {
        this.globalLoanRedrawEnabled = globalLoanRedrawEnabled;
    }

    public Boolean getGlobalMaNabRewards() {
        return globalMaNabRewards;
    }

    public void setGlobalMaNabRewards(Boolean globalMaNabRewards) {
        this.globalMaNabRewards = globalMaNabRewards;
    }

    public Boolean getGlobalMaNetPosition() {
        return globalMaNetPosition;
    }

    public void setGlobalMaNetPosition(Boolean globalMaNetPosition) {
        this.globalMaNetPosition = globalMaNetPosition;
    }

    public Boolean getGlobalMaBusinessVisaDebit() {
        return globalMaBusinessVisaDebit;
    }

    public void setGlobalMaBusinessVisaDebit(Boolean globalMaBusinessVisaDebit) {
        this.globalMaBusinessVisaDebit = globalMaBusinessVisaDebit;
    }

    public Boolean getGlobalMaAdditionalCardholder() {
        return globalMaAdditionalCardholder;
    }

    public void setGlobalMaAdditionalCardholder(Boolean globalMaAdditionalCardholder) {
        this.globalMaAdditionalCardholder = globalMaAdditionalCardholder;
    }

    public Boolean getGlobalMaTransactionHistory() {
        return globalMaTransactionHistory;
    }

    public void setGlobalMaTransactionHistory(Boolean globalMaTransactionHistory) {
        this.globalMaTransactionHistory = globalMaTransactionHistory;
    }

    /**
     * One of three separate push switches. This one reads globalMaPushNotificationsEnabled, which,
     * unlike the ETM switch, starts null.
     */
    public Boolean isGlobalMaPushNotificationsEnabled() {
        return globalMaPushNotificationsEnabled;
    }

    public void setGlobalMaPushNotificationsEnabled(Boolean globalMaPushNotificationsEnabled) {
        this.globalMaPushNotificationsEnabled = globalMaPushNotificationsEnabled;
    }

    public Boolean getGlobalMaFingerprintLoginEnabled() {
        return globalMaFingerprintLoginEnabled;
    }

    public void setGlobalMaFingerprintLoginEnabled(Boolean globalMaFingerprintLoginEnabled) {
        this.globalMaFingerprintLoginEnabled = globalMaFingerprintLoginEnabled;
    }

    public Boolean getGlobalMaNabPayFingerprintLoginEnabled() {
        return globalMaNabPayFingerprintLoginEnabled;
    }

    public void setGlobalMaNabPayFingerprintLoginEnabled(Boolean globalMaNabPayFingerprintLoginEnabled) {
        this.globalMaNabPayFingerprintLoginEnabled = globalMaNabPayFingerprintLoginEnabled;
    }

    public Boolean isGlobalMaBiometricIDEnabled() {
        return globalMaBiometricIDEnabled;
    }

    public void setGlobalMaBiometricIDEnabled(Boolean globalMaBiometricIDEnabled) {
        this.globalMaBiometricIDEnabled = globalMaBiometricIDEnabled;
    }

    public Boolean isGlobalMaNabPayBiometricIDEnabled() {
        return globalMaNabPayBiometricIDEnabled;
    }

    public void setGlobalMaNabPayBiometricIDEnabled(Boolean globalMaNabPayBiometricIDEnabled) {
        this.globalMaNabPayBiometricIDEnabled = globalMaNabPayBiometricIDEnabled;
    }

    public boolean isGlobalMaMyDetailsEnabled() {
        return globalMaMyDetailsEnabled;
    }

    public void setGlobalMaMyDetailsEnabled(boolean globalMaMyDetailsEnabled) {
        this.globalMaMyDetailsEnabled = globalMaMyDetailsEnabled;
    }

    public boolean isGlobalMaTaxDetailsEnabled() {
        return globalMaTaxDetailsEnabled;
    }

    public void setGlobalMaTaxDetailsEnabled(boolean globalMaTaxDetailsEnabled) {
        this.globalMaTaxDetailsEnabled = globalMaTaxDetailsEnabled;
    }

    public Boolean isDevicePushNotificationsEnabled() {
        return devicePushNotificationsEnabled;
    }

    public void setDevicePushNotificationsEnabled(Boolean devicePushNotificationsEnabled) {
        this.devicePushNotificationsEnabled = devicePushNotificationsEnabled;
    }

    /**
     * Takes a primitive, so the NPP switch can be set to false but never to null.
     */
    public void setGlobalNppPaymentsEnabled(boolean nppPaymentsEnabled) {
        this.globalNppPaymentsEnabled = nppPaymentsEnabled;
    }

    public boolean isGlobalNppPaymentsEnabled() {
        return this.globalNppPaymentsEnabled;
    }

    public boolean isGlobalNppTransactionDetailsEnabled() {
        return this.globalNppTransactionDetailsEnabled;
    }

    public void setGlobalNppTransactionDetailsEnabled(boolean nppTransactionDetailsEnabled) {
        this.globalNppTransactionDetailsEnabled = nppTransactionDetailsEnabled;
    }

    public void setGlobalNppAliasManagementEnabled(boolean nppAliasManagementEnabled) {
        this.globalNppAliasManagementEnabled = nppAliasManagementEnabled;
    }

    public boolean isGlobalNppAliasManagementEnabled() {
        return this.globalNppAliasManagementEnabled;
    }

    public Boolean getGlobalMaBalanceTransfer() {
        return globalMaBalanceTransfer;
    }

    public void setGlobalMaBalanceTransfer(Boolean globalMaBalanceTransfer) {
        this.globalMaBalanceTransfer = globalMaBalanceTransfer;
    }

    /**
     * The setter comes before its getter here; both act on the boxed field with no null check.
     */
    public void setGlobalMaLookWhosChargingEnabled(Boolean globalMaLookWhosChargingEnabled){
        this.globalMaLookWhosChargingEnabled = globalMaLookWhosChargingEnabled;
    }
    public Boolean isGlobalMaLookWhosChargingEnabled() {
        return globalMaLookWhosChargingEnabled;
    }

    public void setGlobalMaLookWhosChargingDebitCardsEnabled(Boolean globalMaLookWhosChargingDebitCardsEnabled){
        this.globalMaLookWhosChargingDebitCardsEnabled = globalMaLookWhosChargingDebitCardsEnabled;
    }
    public Boolean isGlobalMaLookWhosChargingDebitCardsEnabled() { return globalMaLookWhosChargingDebitCardsEnabled; }

    public Boolean isGlobalMaMerchantDisputesEnabled() {
        return globalMaMerchantDisputesEnabled;
    }

    public void setGlobalMaMerchantDisputesEnabled(Boolean globalMaMerchantDisputesEnabled) {
        this.globalMaMerchantDisputesEnabled = globalMaMerchantDisputesEnabled;
    }

    public Boolean isGlobalMaCardsActivatePinEnabled() {
        return globalMaCardsActivatePinEnabled;
    }

    public void setGlobalMaCardsActivatePinEnabled(Boolean enabled) {
        this.globalMaCardsActivatePinEnabled = enabled;
    }

    public Boolean isGlobalMaCreditCardsActivatePinEnabled() {
        return globalMaCreditCardsActivatePinEnabled;
    }

    public void setGlobalMaCreditCardsActivatePinEnabled(Boolean enabled) {
        this.globalMaCreditCardsActivatePinEnabled = enabled;
    }

    public boolean isGlobalMaInAppMessagingEnabled() {
        return globalMaInAppMessagingEnabled;
    }

    public void setGlobalMaInAppMessagingEnabled(boolean globalMaInAppMessagingEnabled) {
        this.globalMaInAppMessagingEnabled = globalMaInAppMessagingEnabled;
    }

    /**
     * Returns a primitive boolean despite the get prefix, so it never yields null.
     */
    public boolean getGlobalMaFeesAndInterestChargesEnabled() {
        return globalMaFeesAndInterestChargesEnabled;
    }

    public void setGlobalMaFeesAndInterestChargesEnabled(boolean globalMaFeesAndInterestChargesEnabled) {
        this.globalMaFeesAndInterestChargesEnabled = globalMaFeesAndInterestChargesEnabled;
    }

    public boolean isGlobalMaEtmPushNotificationsEnabled() {
        return globalMaEtmPushNotificationsEnabled;
    }

    public void setGlobalMaEtmPushNotificationsEnabled(boolean globalMaEtmPushNotificationsEnabled) {
        this.globalMaEtmPushNotificationsEnabled = globalMaEtmPushNotificationsEnabled;
    }


    public Boolean getGlobalVisaCheckoutEnabled() {
        return globalVisaCheckoutEnabled;
    }

    public void setGlobalVisaCheckoutEnabled(Boolean globalVisaCheckoutEnabled) {
        this.globalVisaCheckoutEnabled = globalVisaCheckoutEnabled;
    }

    public Boolean getGlobalAfterpayEnabled() {
        return globalAfterpayEnabled;
    }

    public void setGlobalAfterpayEnabled(Boolean globalAfterpayEnabled) {
        this.globalAfterpayEnabled = globalAfterpayEnabled;
    }

    public boolean isGlobalMyBankerInfoEnabled() {
        return globalMyBankerInfoEnabled;
    }

    public void setGlobalMyBankerInfoEnabled(boolean myBankerInfoEnabled) {
        this.globalMyBankerInfoEnabled = myBankerInfoEnabled;
    }

    public boolean isMaTermDepositRolloverEnabled() {
        return  maTermDepositRolloverEnabled;
    }

    public void setMaTermDepositRolloverEnabled(boolean maTermDepositRolloverEnabled) {
        this.maTermDepositRolloverEnabled = maTermDepositRolloverEnabled;
    }

    public Boolean isGlobalAccountDrilldownEnabled() {
        return globalAccountDrilldownEnabled;
    }

    public void setGlobalAccountDrilldownEnabled(Boolean globalAccountDrilldownEnabled) {
        this.globalAccountDrilldownEnabled = globalAccountDrilldownEnabled;
    }


    public Boolean isGlobalMaDirectDebitForm() {
        return globalMaDirectDebitForm;
    }

    public void setGlobalMaDirectDebitForm(Boolean globalMaDirectDebitForm) {
        this.globalMaDirectDebitForm = globalMaDirectDebitForm;
    }

    public boolean isGlobalMaCreditCardDueDateEnabled() {
        return globalMaCreditCardDueDateEnabled;
    }

    public void setGlobalMaCreditCardDueDateEnabled(boolean globalMaCreditCardDueDateEnabled) {
        this.globalMaCreditCardDueDateEnabled = globalMaCreditCardDueDateEnabled;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getCreditCardDueDateGracePeriod() {
        return creditCardDueDateGracePeriod;
    }

    public void setCreditCardDueDateGracePeriod(int creditCardDueDateGracePeriod) {
        this.creditCardDueDateGracePeriod = creditCardDueDateGracePeriod;
    }

    public boolean isGlobalMaCreditLimitIncreaseEnabled() {
        return globalMaCreditLimitIncreaseEnabled;
    }

    public void setGlobalMaCreditLimitIncreaseEnabled(boolean globalMaCreditLimitIncreaseEnabled) {
        this.globalMaCreditLimitIncreaseEnabled = globalMaCreditLimitIncreaseEnabled;
    }

    public boolean isGlobalMaCreditLimitDecreaseEnabled() {
        return globalMaCreditLimitDecreaseEnabled;
    }

    public void setGlobalMaCreditLimitDecreaseEnabled(boolean globalMaCreditLimitDecreaseEnabled) {
        this.globalMaCreditLimitDecreaseEnabled = globalMaCreditLimitDecreaseEnabled;
    }

    public boolean isGlobalMaCardBenefitsEnabled() {
        return globalMaCardBenefitsEnabled;
    }

    public void setGlobalMaCardBenefitsEnabled(boolean globalMaCardBenefitsEnabled) {
        this.globalMaCardBenefitsEnabled = globalMaCardBenefitsEnabled;
    }

    public boolean isGlobalMaStatementsEnabled() {
        return globalMaStatementsEnabled;
    }

    public void setGlobalMaStatementsEnabled(boolean globalMaStatementsEnabled) {
        this.globalMaStatementsEnabled = globalMaStatementsEnabled;
    }

    public boolean isGlobalMaEasyPayFlowEnabled() {
        return globalMaEasyPayFlowEnabled;
    }

    public void setGlobalMaEasyPayFlowEnabled(boolean globalMaEasyPayFlowEnabled) {
        this.globalMaEasyPayFlowEnabled = globalMaEasyPayFlowEnabled;
    }

    public boolean isGlobalMAMLCWealthEnabled() {
        return globalMAMLCWealthEnabled;
    }

    public void setGlobalMaMLCWealthEnabled(boolean globalMaMLCWealthEnabled) {
        this.globalMAMLCWealthEnabled = globalMaMLCWealthEnabled;
    }

    public void setGlobalMaEquipmentFinanceEnabled(boolean globalMaEquipmentFinanceEnabled) {
        this.globalMaEquipmentFinanceEnabled = globalMaEquipmentFinanceEnabled;
    }

    public boolean isGlobalMaEquipmentFinanceEnabled() {
        return globalMaEquipmentFinanceEnabled;
    }

    public boolean isGlobalMaGoalKeeperEnabled() {
        return globalMaGoalKeeperEnabled;
    }

    public void setGlobalMaGoalKeeperEnabled(boolean globalMaGoalKeeperEnabled) {
        this.globalMaGoalKeeperEnabled = globalMaGoalKeeperEnabled;
    }

    public boolean isMaNabInitiatedOauthEnabled() {
        return maNabInitiatedOauthEnabled;
    }

    public void setMaNabInitiatedOauthEnabled(boolean maNabInitiatedOauthEnabled) {
        this.maNabInitiatedOauthEnabled = maNabInitiatedOauthEnabled;
    }

    public boolean isMaInvoiceMatchingEnabled() {
        return maInvoiceMatchingEnabled;
    }

    public void setMaInvoiceMatchingEnabled(boolean maInvoiceMatchingEnabled) {
        this.maInvoiceMatchingEnabled = maInvoiceMatchingEnabled;
    }

    public boolean isDigitalReceiptsEnabled() {
        return digitalReceiptsEnabled;
    }

    public void setDigitalReceiptsEnabled(boolean digitalReceiptsEnabled) {
        this.digitalReceiptsEnabled = digitalReceiptsEnabled;
    }

    public boolean isChequeDepositEnabled() {
        return chequeDepositEnabled;
    }

    public void setChequeDepositEnabled(boolean chequeDepositEnabled) {
        this.chequeDepositEnabled = chequeDepositEnabled;
    }


    public boolean isHomeLoanDDRPaymentEditEnabled() {
        return homeLoanDDRPaymentEditEnabled;
    }

    public void setHomeLoanDDRPaymentEditEnabled(boolean homeLoanDDRPaymentEditEnabled) {
        this.homeLoanDDRPaymentEditEnabled = homeLoanDDRPaymentEditEnabled;
    }

    public boolean isPaymentLimitsMicroserviceEnabled() {
        return paymentLimitsMicroserviceEnabled;
    }

    public void setPaymentLimitsMicroserviceEnabled(boolean paymentLimitsMicroserviceEnabled) {
        this.paymentLimitsMicroserviceEnabled = paymentLimitsMicroserviceEnabled;
    }

    public void setGlobalMaChatEnabled(Boolean globalMaChatEnabled) {
        this.globalMaChatEnabled = globalMaChatEnabled;
    }

    public Boolean isGlobalMaChatEnabled() {
        return globalMaChatEnabled;
    }

    public void setGlobalMaSwiftGpiEnabled(Boolean globalMaSwiftGpiEnabled) {
        this.globalMaSwiftGpiEnabled = globalMaSwiftGpiEnabled;
    }

    public Boolean isGlobalMaSwiftGpiEnabled() {
        return globalMaSwiftGpiEnabled;
    }

    public Boolean isGlobalGamblingTransactionsEnabled() {
        return globalGamblingTransactionsEnabled;
    }

    public void setGlobalGamblingTransactionsEnabled(Boolean globalGamblingTransactionsEnabled) {
        this.globalGamblingTransactionsEnabled = globalGamblingTransactionsEnabled;
    }

    public boolean isGlobalMaLoanModEnable() {
        return this.globalMaLoanModEnable;
    }

    public void setGlobalLoanModEnabled(boolean LoanModEnabled) {
        this.globalMaLoanModEnable = LoanModEnabled;
    }

    public boolean isForeignCurrencyAccountEnabled() {
        return foreignCurrencyAccountEnabled;
    }

    public void setForeignCurrencyAccountEnabled(final boolean foreignCurrencyAccountEnabled) {
        this.foreignCurrencyAccountEnabled = foreignCurrencyAccountEnabled;
    }

    public boolean isForeignCurrencyAccountOriginationEnabled() {
        return foreignCurrencyAccountOriginationEnabled;
    }

    public void setForeignCurrencyAccountOriginationEnabled(final boolean foreignCurrencyAccountOriginationEnabled) {
        this.foreignCurrencyAccountOriginationEnabled = foreignCurrencyAccountOriginationEnabled;
    }

    public boolean isProofOfBalanceEnabled() {
        return proofOfBalanceEnabled;
    }

    public void setProofOfBalanceEnabled(final boolean proofOfBalanceEnabled) {
        this.proofOfBalanceEnabled = proofOfBalanceEnabled;
    }

    public boolean isInterimStatementsEnabled() {
        return interimStatementsEnabled;
    }

    public void setInterimStatementsEnabled(final boolean interimStatementsEnabled) {
        this.interimStatementsEnabled = interimStatementsEnabled;
    }

    public boolean isInterestStatementsEnabled() {
        return interestStatementsEnabled;
    }

    public void setInterestStatementsEnabled(final boolean interestStatementsEnabled) {
        this.interestStatementsEnabled = interestStatementsEnabled;
    }

    public boolean isDisplayTransactionEnabled() {
        return displayTransactionEnabled;
    }

    public void setDisplayTransactionEnabled(final boolean displayTransactionEnabled) {
        this.displayTransactionEnabled = displayTransactionEnabled;
    }

    public Boolean isGlobalLinkedAccountTransferEnabled() {
        return globalLinkedAccountTransferEnabled;
    }

    public void setGlobalLinkedAccountTransferEnabled(Boolean enabled) {
        this.globalLinkedAccountTransferEnabled = enabled;
    }

    public boolean isMiniAppsEnabled() {
        return miniAppsEnabled;
    }

    public void setMiniAppsEnabled(final boolean miniAppsEnabled) {
        this.miniAppsEnabled = miniAppsEnabled;
    }

    public boolean isPostLoginEnabled() {
        return postLoginEnabled;
    }

    /**
     * Primitive setter, so postLoginEnabled can be switched off but never made null.
     */
    public void setPostLoginEnabled(final boolean postLoginEnabled) {
        this.postLoginEnabled = postLoginEnabled;
    }
}
