/*
 * Holds the form-level view of one payment as public fields with no behaviour. It nests the rest
 * of this package: payment carries a TransactionFormPayment with its TransactionDetails,
 * settlementLegs lists SettlementLegData, counterTransactionAlias is a TransactionAlias and
 * paymentAckModel a PaymentAck. Several values repeat ones in TransactionFormPayment under other
 * types, such as paymentId as a String here against a long there, so code comparing them must
 * convert first. Primitive fields read false or 0 when never set.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

import java.util.List;

public class TransactionFormData {

    public boolean visible;
    public String balancingTransactionDescription;
    public boolean efx;
    /**
     * Primitive int, so an absent counter transaction number reads as 0.
     */
    public int counterTransactionTransactionNumber;
    /**
     * A String here, while TransactionDetails.exchangeRate is a double; parse before arithmetic.
     */
    public String exchangeRate;
    public String valueDate;
    public String counterTransactionBSB;
    public Object paymentReference;
    public String clearingSystemCode;
    public String balancingTransactionHeading;
    public String bankAddressLine1;
    public String debitAmount;
    public String rateSource;
    /**
     * nbrAuthsRemaining and nbrAuthsDone are separate primitives; nothing here checks them against
     * each other or against TransactionFormPayment's authorisation counts.
     */
    public int nbrAuthsRemaining;
    public String authorisationProgress;
    public boolean periodicPayment;
    public String creditAmountCurrency;
    public String beneficiaryCountryName;
    public boolean paymentFromUploadedFile;
    public String updated;
    public String beneficiaryAddress;
    public boolean processedStatus;
    public boolean btc;
    public String selectedRateSource;
    public Object instructionsToNab;
    public String counterTransactionAccountNumber;
    public Object exchangeRateContractId;
    public Object templateName;
    public String counterTransactionValue;
    public String bankNameAndAddress;
    public String paymentStatus;
    public String overseasBankCharge;
    public String bankAddressLine3;
    public String deUserId;
    public boolean refinanceAvailable;
    public boolean backNvg;
    public int interchangeId;
    public String counterTransactionStatus;
    public String paymentAmount;
    public String beneficiaryCountryCode;
    public String balancingTransactionAccountName;
    public String fileName;
    public int numberOfTransactions;
    public String bankAddressLine2;
    public boolean maturityPeriodSpecified;
    public boolean multiLeg;
    public String counterTransactionAmount;
    public String counterTransactionCurrency;
    public String creditAmount;
    public String beneficiaryInstructions;
    public String bankSwiftBicCode;
    public boolean linkedAccountTransferAvailable;
    public String totalAmountAndCurrency;
    public boolean refinanceInCCY;
    public String beneficiaryAccountIbanNumber;
    /**
     * May be null; check before testing whether an action is listed.
     */
    public List<String> validActions;
    public String directLinkReference;
    public String paymentId;
    public String clientEntityName;
    public String debitAmountCurrency;
    public String counterTransactionHeading;
    public boolean fxdeal;
    public TransactionFormPayment payment;
    public String counterTransactionReference;
    public String counterTransactionBSBAccountNumber;
    public int itemsPerPage;
    /**
     * A String, whereas TransactionFormPayment.refinanceEndDate is a RefinanceDate object wrapping
     * its own date string.
     */
    public String refinanceEndDate;
    public String mailboxId;
    /**
     * Each element describes one settlement leg; the list may be null or empty.
     */
    public List<SettlementLegData> settlementLegs;
    public String counterTransactionDebitCreditIndicator;
    public String deUserName;
    public boolean aud;
    public TransactionAlias counterTransactionAlias;
    public PaymentAck paymentAckModel;
    public boolean editable;
    public String beneficiaryBankCountryCode;
    public boolean refinance;
    public String counterTransactionAdditionalInfo;
    public boolean instructionsToNabAvailable;
    public String paymentType;
    public boolean displayPrintBeneficiary;
    public String paymentTypeCode;
    public String counterTransactionBankName;
    public boolean fec;
    public String remitterName;
    public String counterTransactionAddressLine1;
    public String paymentStatusCode;
    public String frequency;
    public Object selectedType;
    public String refinanceDays;
    public String paymentSubType;
    public String balancingTransactionBsbAndAccount;
    public boolean template;
    public String beneficiaryBankCountryName;
    public Object clearingSystemReference;
    public String counterTransactionAddressLine3;
    public String counterTransactionAddressLine2;
    /**
     * Primitive long, so a payment with no template id reads as 0.
     */
    public long paymentTemplateId;
    public boolean authoriseable;
    public boolean rtr;
    public boolean auddebit;
    public int nbrAuthsDone;
    public String billerCode;
    public String counterTransactionAccName;

}
