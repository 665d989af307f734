/*
 * Holds the current user's permissions in memory and answers yes-or-no questions about them.
 * loadPermissions replaces the whole state: it derives two flags and copies in the function map,
 * which maps function names to sets of allowed action names. Payment checks map a PaymentType to
 * its PaymentActionType and look up that constant's action name in the map. A missing key or a
 * missing action means no, and clearPermissions resets everything to denied.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation.PaymentType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PermissionCache {
    /**
     * Links each payment type to the function name under which its permitted actions are stored.
     */
    public enum PaymentActionType {
        DOMESTIC("DomesticAction", PaymentType.DOMESTIC),
        BPAY("BPAYAction", PaymentType.BPAY),
        INTERNATIONAL("InternationalAction", PaymentType.INTERNATIONAL),
        DIRECT_DEBIT("DirectDebitAction", PaymentType.DIRECT_DEBIT),
        DIRECT_CREDIT("DirectCreditAction", PaymentType.DIRECT_CREDIT),
        PAYROLL("PayrollAction", PaymentType.PAYROLL),
        EXECUTIVE_PAYROLL("ExecutivePayrollAction", PaymentType.EXECUTIVE_PAYROLL),
        DL_DIRECT_DEBIT("DirectLinkDirectDebitAction", PaymentType.DIRECT_LINK_DIRECT_DEBIT),
        DL_DIRECT_CREDIT("DirectLinkDirectCreditAction", PaymentType.DIRECT_LINK_DIRECT_CREDIT),
        GDES_DIRECT_CREDIT("DirectCreditGDESAction", PaymentType.DIRECT_CREDIT_GDES),
        NAB_PAYMENT("NABPaymentsAction", PaymentType.NAB_PAYMENTS),
        LINKED_ACCOUNT_TRANSFER("LinkedAccountTransferAction", PaymentType.LINKED_ACCOUNT_TRANSFER),
        UNKNOWN("Unknown", PaymentType.UNKNOWN);

        // Public Fields
        public final String actionName;
        public final PaymentType paymentType;


        /**
         * Enum constants are built before this static block runs, so values() is complete when the
         * reverse index is filled. If two constants shared a payment type, the later one would
         * win.
         */
        private static final Map<PaymentType, PaymentActionType> byPaymentType = new HashMap<>();

        static {
            for (PaymentActionType value : values()) {
                byPaymentType.put(value.paymentType, value);
            }
        }

        PaymentActionType(String actionName, PaymentType paymentType) {
            this.actionName = actionName;
            this.paymentType = paymentType;
        }

        @NonNull
        public static PaymentActionType fromPaymentType(@NonNull PaymentType paymentType) {
            PaymentActionType paymentActionType = byPaymentType.get(paymentType);
            // A type with no entry falls back to UNKNOWN, whose "Unknown" name normally finds
            // nothing in the function map, so every check answers false.
            return paymentActionType != null ? paymentActionType : UNKNOWN;
        }
    }

    // Permissions
    private boolean paymentAuthorisationAllowed = false;
    private boolean viewAndDownloadAllowed = false;
    private final Map<String, Set<String>> functionPermissions = new HashMap<>();

    public PermissionCache() {
    }

    public void loadPermissions(UserPermissions permissions) {
        // Clearing first keeps keys that are absent from the new permissions from lingering from
        // an earlier load.
        clearPermissions();
        // Boolean.TRUE.equals treats a missing or null entry as false instead of failing on
        // unboxing.
        paymentAuthorisationAllowed = Boolean.TRUE.equals(permissions.accessControls.get("ACL_PAYMENT_AUTHORISATION"));

        Set<String> balanceSummaryActions = permissions.functions.get("AccountBalanceSummaryAction");
        viewAndDownloadAllowed = balanceSummaryActions != null && balanceSummaryActions.contains("VIEW_AND_DOWNLOAD");

        // putAll copies the entries, but the Set values are the same objects held by
        // permissions.functions.
        functionPermissions.putAll(permissions.functions);
    }

    public void clearPermissions() {
        paymentAuthorisationAllowed = false;
        viewAndDownloadAllowed = false;
        functionPermissions.clear();
    }

    public boolean isViewAndDownloadAllowed() {
        return viewAndDownloadAllowed;
    }

    public boolean isPaymentAuthorisationAllowed() {
        return paymentAuthorisationAllowed;
    }

    /**
     * Example: BPAY maps to "BPAYAction", so this returns true only if that function's set
     * contains "AUTHORISE_PAYMENT". The delete and create checks below use the same lookup with
     * other action names.
     */
    public boolean canAuthorisePayment(PaymentType type) {
        PaymentActionType actionType = PaymentActionType.fromPaymentType(type);
        Set<String> paymentActions = functionPermissions.get(actionType.actionName);
        return paymentActions != null && paymentActions.contains("AUTHORISE_PAYMENT");
    }

    public boolean canDeletePayment(PaymentType type) {
        PaymentActionType actionType = PaymentActionType.fromPaymentType(type);
        Set<String> paymentActions = functionPermissions.get(actionType.actionName);
        return paymentActions != null && paymentActions.contains("DELETE_PAYMENT");
    }

    public boolean canCreatePayment(PaymentType type) {
        PaymentActionType actionType = PaymentActionType.fromPaymentType(type);
        Set<String> paymentActions = functionPermissions.get(actionType.actionName);
        return paymentActions != null && paymentActions.contains("CREATE_PAYMENT");
    }

    /**
     * The address-book checks use the fixed "ManageAddressBookAction" key instead of a payment
     * type.
     */
    public boolean canViewBeneficiaries() {
        Set<String> beneficiaryActions = functionPermissions.get("ManageAddressBookAction");
        return beneficiaryActions != null && beneficiaryActions.contains("VIEW_BENEFICIARY");
    }

    /**
     * Unlike canCreateAddressBookBeneficiary, this looks for CREATE_BENEFICIARY under the payment
     * type's own function.
     */
    public boolean canCreateBeneficiary(PaymentType type) {
        PaymentActionType actionType = PaymentActionType.fromPaymentType(type);
        Set<String> paymentActions = functionPermissions.get(actionType.actionName);
        return paymentActions != null && paymentActions.contains("CREATE_BENEFICIARY");
    }

    public boolean canCreateAddressBookBeneficiary() {
        Set<String> paymentActions = functionPermissions.get("ManageAddressBookAction");
        return paymentActions != null && paymentActions.contains("CREATE_BENEFICIARY");
    }

    public boolean canModifyAddressBookBeneficiary() {
        Set<String> paymentActions = functionPermissions.get("ManageAddressBookAction");
        return paymentActions != null && paymentActions.contains("MODIFY_BENEFICIARY");
    }
}
