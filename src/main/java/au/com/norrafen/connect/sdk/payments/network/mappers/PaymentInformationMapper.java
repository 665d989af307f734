/*
 * Builds a PaymentInformation domain object from a payment information API response. map copies
 * the top-level payment fields and converts codes to enums. It then hands the same response and
 * target to a series of private helpers, each of which fills one section from the first
 * original-party transaction, the first counter-party transaction, or both, and skips that section
 * when a list it needs is empty. Only the settlement list covers every original-party transaction.
 * Amounts arrive as Double and are turned into BigDecimal through their string form.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.sdk.payments.domain.Address;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.SettlementLeg;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.ClearingSystemCode;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationBeneficiaryBankDetails;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationBeneficiaryDetails;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationFromAccount;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationRefinance;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationRemitterInfo;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationToAccount;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationTransferDetails;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.PaymentInformationApiResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.TransactionApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class PaymentInformationMapper implements DomainMapper<PaymentInformationApiResponse, PaymentInformation> {

    /**
     * These constants are always the receiver of equals, so a null field from the response
     * compares as false instead of throwing.
     */
    private static final String AUD = "AUD";
	private static final String DEBIT = "DEBIT";
	private static final String REFINANCE = "REFINANCE";
	private static final String VALID = "VALID";

	@Override
	public PaymentInformation map(PaymentInformationApiResponse response) {
		// A null response gives an empty PaymentInformation rather than null.
		PaymentInformation target = new PaymentInformation();
		if (response != null) {
			// The numeric payment id becomes its decimal string; for example, 2001 gives "2001".
			target.paymentId = Long.toString(response.paymentId);
			target.paymentType = PaymentInformation.PaymentType.getEnum(response.paymentType);
			target.paymentSubType = PaymentInformation.PaymentSubtype.getEnum(response.paymentSubType);
			target.numberOfNewBeneficiaries = response.numberOfNewBeneficiaries;
			target.paymentStatusCode = Payment.PaymentStatusCode.getEnum(response.paymentStatus);
			target.numberOfAuthorisationsRemaining = response.numberOfAuthorisationsRemaining;
			target.numberOfAuthorisationsDone = response.numberOfAuthorisationsDone;
			// With 3 credit and 1 debit transactions, numberOfItems is 3.
			target.numberOfItems = Math.max(response.numberOfCreditTransactions,
					response.numberOfDebitTransactions); //The number of items is the larger of the credit and debit transaction counts.

			target.totalAmount = convertToBigDecimal(response.totalAmount);
			target.totalAmountCurrency = response.totalAmountCurrency;
			target.valueDate = response.valueDate;

			// The helpers run after paymentType is set because mapRemitterInfo chooses its source
			// field from target.paymentType. Apart from that, the helpers read only the response,
			// not one another's output.
			mapFromAccount(response, target);
			mapToAccount(response, target);
			mapTransferDetails(response, target);
			mapBeneficiaryDetails(response, target);
			mapBeneficiaryBankDetails(response, target);
			mapRefinance(response, target);
			mapRemitterInfo(response, target);
			mapSettleDetails(response, target);
		}
		return target;
	}

	/**
	 * Fills the sending account from the first original-party transaction; any further
	 * original-party transactions appear only in the settlement list.
	 */
	private void mapFromAccount(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.originalPartyTransactions)) {
			target.fromAccount = new PaymentInformationFromAccount();
			TransactionApiResponse originalTransaction = response.originalPartyTransactions.get(0);
			target.fromAccount.accountName = originalTransaction.accountName;
			// Enum conversion runs only for non-null codes, otherwise the enum fields are left
			// unset.
			if (originalTransaction.accountTypes != null) {
				target.fromAccount.accountType = PaymentInformation.PaymentAccountType.getEnum(originalTransaction.accountTypes);
			}
			if (originalTransaction.accountTypeCode != null) {
				target.fromAccount.accountTypeCode = PaymentInformation.PaymentAccountTypeCode.getEnum(originalTransaction.accountTypeCode);
			}
			target.fromAccount.bsb = originalTransaction.bsb;
			target.fromAccount.accountNumber = originalTransaction.accountNumber;
			target.fromAccount.description = originalTransaction.transactionReference;
			// The debit amount comes from the equivalent amount and the total from the instructed
			// amount, each with its own currency.
			target.fromAccount.debitAmount = convertToBigDecimal(originalTransaction.equivalentAmount);
			target.fromAccount.debitAmountCurrency = originalTransaction.equivalentAmountCurrency;
			target.fromAccount.totalAmount = convertToBigDecimal(originalTransaction.instructedAmount);
			target.fromAccount.totalAmountCurrency = originalTransaction.instructedAmountCurrency;
			// isDebit and transactionStatusIsValid are true only on an exact match with DEBIT or
			// VALID; any other value, including null, gives false.
			target.fromAccount.isDebit = DEBIT.equals(originalTransaction.debitCreditIndicator);
			// The initiating user's id and name come from the response itself, not from the
			// transaction.
			target.fromAccount.deUserId = response.initiatingPartyId;
			target.fromAccount.deUserName = response.initiatingPartyName;
			target.fromAccount.transactionStatusIsValid = VALID.equals(originalTransaction.transactionStatusExternal);
			target.fromAccount.transactionId = originalTransaction.transactionId;
		}
	}

	/**
	 * Fills the receiving account from the first counter-party transaction, including owner and
	 * bank addresses built from three lines each, and the PayID alias fields.
	 */
	private void mapToAccount(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.counterPartyTransactions)) {
			target.toAccount = new PaymentInformationToAccount();
			TransactionApiResponse counterPartyTransaction = response.counterPartyTransactions.get(0);
			if (counterPartyTransaction.accountTypes != null) {
				target.toAccount.accountType = PaymentInformation.PaymentAccountType.getEnum(counterPartyTransaction.accountTypes);
			}
			if (counterPartyTransaction.accountTypeCode != null) {
				target.toAccount.accountTypeCode = PaymentInformation.PaymentAccountTypeCode.getEnum(counterPartyTransaction.accountTypeCode);
			}
			target.toAccount.accountName = counterPartyTransaction.accountName;
			target.toAccount.bsb = counterPartyTransaction.bsb;
			target.toAccount.accountNumber = counterPartyTransaction.accountNumber;
			target.toAccount.counterTransactionBankName = counterPartyTransaction.bankName;
			target.toAccount.transactionAmountCurrency = counterPartyTransaction.instructedAmountCurrency;
			target.toAccount.transactionAmount = convertToBigDecimal(counterPartyTransaction.instructedAmount);
			target.toAccount.counterIsDebit = DEBIT.equals(counterPartyTransaction.debitCreditIndicator);
			target.toAccount.transactionAddressLines = new Address(
					counterPartyTransaction.accountOwnerAddressLine1,
					counterPartyTransaction.accountOwnerAddressLine2,
					counterPartyTransaction.accountOwnerAddressLine3);
			target.toAccount.bankAddressLines = new Address(
					counterPartyTransaction.bankAddressLine1,
					counterPartyTransaction.bankAddressLine2,
					counterPartyTransaction.bankAddressLine3);
			//The billerCode is the account number of the counter party
			target.toAccount.billerCode = counterPartyTransaction.accountNumber;
			target.toAccount.transactionReference = counterPartyTransaction.transactionReference;
			target.toAccount.transactionId = counterPartyTransaction.transactionId;
			// The clearing system is converted only when a code is present.
			if (counterPartyTransaction.clearingSystemCode != null) {
				target.toAccount.clearingSystemCode = ClearingSystemCode.fromCode(counterPartyTransaction.clearingSystemCode);
			}
			target.toAccount.clearingSystemReference = counterPartyTransaction.clearingSystemReference;
			target.toAccount.newBeneficiary = counterPartyTransaction.newBeneficiary;
			target.toAccount.payId = counterPartyTransaction.accountAliasIdentifier;
			target.toAccount.payIdName = counterPartyTransaction.accountAliasShortName;
			target.toAccount.detailedDescription = counterPartyTransaction.remittanceInfo;
		}
	}

	/**
	 * Needs both transaction lists. Rate fields always come from the original-party side, while
	 * the amounts depend on whether that side carries an equivalent amount.
	 */
	private void mapTransferDetails(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.originalPartyTransactions) &&
				CollectionUtils.isNotEmpty(response.counterPartyTransactions)) {
			target.transferDetails = new PaymentInformationTransferDetails();
			TransactionApiResponse originalTransaction = response.originalPartyTransactions.get(0);
			TransactionApiResponse counterPartyTransaction = response.counterPartyTransactions.get(0);
			target.transferDetails.rateSource = originalTransaction.exchangeRateSource;
			target.transferDetails.transactionExchangeRate = originalTransaction.exchangeRate;
			target.transferDetails.exchangeRateContractId = originalTransaction.exchangeRateContractId;

			// When the original side lacks an equivalent amount or currency, credit is the
			// counter-party equivalent and debit is the original instructed amount. Otherwise
			// credit is the counter-party instructed and debit is the original equivalent amount.
			// For example, original instructed 100 USD and equivalent 152 AUD, with counter-party
			// instructed 100 USD, gives debit 152 AUD and credit 100 USD. In either branch, a side
			// whose chosen amount or currency is missing is left unset.
			if (TextUtils.isEmpty(originalTransaction.equivalentAmountCurrency) || originalTransaction.equivalentAmount == null) {
				if(TextUtils.isNotEmpty(counterPartyTransaction.equivalentAmountCurrency) && counterPartyTransaction.equivalentAmount != null) {
					target.transferDetails.creditAmountCurrency = counterPartyTransaction.equivalentAmountCurrency;
					target.transferDetails.creditAmount = convertToBigDecimal(counterPartyTransaction.equivalentAmount);
				}
				if(TextUtils.isNotEmpty(originalTransaction.instructedAmountCurrency) && originalTransaction.instructedAmount != null) {
					target.transferDetails.debitAmountCurrency = originalTransaction.instructedAmountCurrency;
					target.transferDetails.debitAmount = convertToBigDecimal(originalTransaction.instructedAmount);
				}
			} else {
				if(TextUtils.isNotEmpty(counterPartyTransaction.instructedAmountCurrency) && counterPartyTransaction.instructedAmount != null) {
					target.transferDetails.creditAmountCurrency = counterPartyTransaction.instructedAmountCurrency;
					target.transferDetails.creditAmount = convertToBigDecimal(counterPartyTransaction.instructedAmount);
				}
				if(TextUtils.isNotEmpty(originalTransaction.equivalentAmountCurrency) && originalTransaction.equivalentAmount != null) {
					target.transferDetails.debitAmountCurrency = originalTransaction.equivalentAmountCurrency;
					target.transferDetails.debitAmount = convertToBigDecimal(originalTransaction.equivalentAmount);
				}
			}
		}
	}

	/**
	 * Beneficiary details come only from the first counter-party transaction; the account number
	 * also fills the IBAN field.
	 */
	private void mapBeneficiaryDetails(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.counterPartyTransactions)) {
			target.beneficiaryDetails = new PaymentInformationBeneficiaryDetails();
			TransactionApiResponse counterPartyTransaction = response.counterPartyTransactions.get(0);
			target.beneficiaryDetails.accountIbanNumber = counterPartyTransaction.accountNumber;
			target.beneficiaryDetails.addressLines = new Address(counterPartyTransaction.accountOwnerAddressLine1,
					counterPartyTransaction.accountOwnerAddressLine2,
					counterPartyTransaction.accountOwnerAddressLine3);
			target.beneficiaryDetails.countryName = counterPartyTransaction.accountOwnerAddressCountry;
			target.beneficiaryDetails.instructions = counterPartyTransaction.remittanceInfo;

			// The instructed amount is preferred when both it and its currency are present.
			// Otherwise the equivalent pair is used as-is, which may leave both null.
			if(counterPartyTransaction.instructedAmount != null && TextUtils.isNotEmpty(counterPartyTransaction.instructedAmountCurrency)) {
				target.beneficiaryDetails.totalAmount = convertToBigDecimal(counterPartyTransaction.instructedAmount);
				target.beneficiaryDetails.totalAmountCurrency = counterPartyTransaction.instructedAmountCurrency;
			} else {
				target.beneficiaryDetails.totalAmount = convertToBigDecimal(counterPartyTransaction.equivalentAmount);
				target.beneficiaryDetails.totalAmountCurrency = counterPartyTransaction.equivalentAmountCurrency;
			}
		}
	}

	/**
	 * Bank details need both lists: the charge bearer and bank instruction come from the
	 * original-party side, everything else from the counter-party side.
	 */
	private void mapBeneficiaryBankDetails(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.counterPartyTransactions) &&
				CollectionUtils.isNotEmpty(response.originalPartyTransactions)) {
			target.beneficiaryBankDetails = new PaymentInformationBeneficiaryBankDetails();
			TransactionApiResponse originalTransaction = response.originalPartyTransactions.get(0);
			TransactionApiResponse counterPartyTransaction = response.counterPartyTransactions.get(0);
			target.beneficiaryBankDetails.bankSwiftBicCode = counterPartyTransaction.bankIdentificationCode;
			target.beneficiaryBankDetails.bankCountryName = counterPartyTransaction.bankAddressCountry;
			if (TextUtils.isNotEmpty(originalTransaction.chargeBearer)) {
				//Only capitalize the first character and all other characters are lower case
				target.beneficiaryBankDetails.overseasBankCharge = originalTransaction.chargeBearer;
				// For example, a charge bearer of "SHARED" becomes "Shared". The emptiness check
				// above keeps substring(0, 1) from running on an empty or null value.
				target.beneficiaryBankDetails.overseasBankCharge =
						target.beneficiaryBankDetails.overseasBankCharge.substring(0, 1).toUpperCase(Locale.ENGLISH) +
								target.beneficiaryBankDetails.overseasBankCharge.substring(1).toLowerCase(Locale.ENGLISH);
			}

			target.beneficiaryBankDetails.bankInstruction = originalTransaction.bankInstruction;
			target.beneficiaryBankDetails.bankName = counterPartyTransaction.bankName;
			target.beneficiaryBankDetails.bankAddress = new Address(
					counterPartyTransaction.bankAddressLine1,
					counterPartyTransaction.bankAddressLine2,
					counterPartyTransaction.bankAddressLine3);
		}
	}

	/**
	 * Refinance information comes from the first original-party transaction and from refinance
	 * fields on the response itself.
	 */
	private void mapRefinance(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.originalPartyTransactions)) {
			target.refinanceInfo = new PaymentInformationRefinance();
			TransactionApiResponse originalTransaction = response.originalPartyTransactions.get(0);

			//set the refinance attribute
			target.refinanceInfo.refinance = REFINANCE.equals(originalTransaction.accountTypeCode);

			//set the refinanceInCCY attribute
			target.refinanceInfo.refinanceInCCY = false;
			// refinanceInCCY ends up true only when neither the equivalent nor the instructed
			// currency is AUD; null currencies count as not AUD. For example, equivalent USD with
			// instructed EUR gives true, equivalent AUD gives false, and equivalent USD with
			// instructed AUD gives false.
			if (AUD.equals(originalTransaction.equivalentAmountCurrency)) {
				target.refinanceInfo.refinanceInCCY = false;
			} else if (!AUD.equals(originalTransaction.instructedAmountCurrency)) {
				target.refinanceInfo.refinanceInCCY = true;
			}

			target.refinanceInfo.equivalentAmountCurrency = originalTransaction.equivalentAmountCurrency;
			target.refinanceInfo.instructedAmountCurrency = originalTransaction.instructedAmountCurrency;
			target.refinanceInfo.clientEntityName = response.ownerName;
			// The day count is stored as its string form; for example, 30 becomes "30".
			target.refinanceInfo.refinanceDays = String.valueOf(response.refinanceNumberOfDays);
			target.refinanceInfo.refinanceEndDate = response.refinanceEndDate;
		}

	}

	/**
	 * The source of the remitter name depends on the payment type set earlier in map. Direct-link
	 * direct credit uses the account name. The payroll and direct credit or debit types use
	 * remittance info, falling back to the owner name. Every other type leaves it unset.
	 */
	private void mapRemitterInfo(PaymentInformationApiResponse response, PaymentInformation target) {
		if (CollectionUtils.isNotEmpty(response.originalPartyTransactions)) {
			target.remitterInfo = new PaymentInformationRemitterInfo();
			TransactionApiResponse originalTransaction = response.originalPartyTransactions.get(0);
			if (PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_CREDIT.equals(target.paymentType)) {
				target.remitterInfo.remitterName = originalTransaction.accountName;
			} else if (PaymentInformation.PaymentType.PAYROLL.equals(target.paymentType)
					|| PaymentInformation.PaymentType.EXECUTIVE_PAYROLL.equals(target.paymentType)
					|| PaymentInformation.PaymentType.DIRECT_CREDIT.equals(target.paymentType) ||
					PaymentInformation.PaymentType.DIRECT_CREDIT_GDES.equals(target.paymentType) ||
					PaymentInformation.PaymentType.DIRECT_DEBIT.equals(target.paymentType)) {
				//The remitter name is the remittance info of the original transaction

				target.remitterInfo.remitterName = originalTransaction.remittanceInfo;

				//if remitterInfo is not present, use the account owner name
				if (TextUtils.isEmpty(target.remitterInfo.remitterName)) {
					target.remitterInfo.remitterName = originalTransaction.accountOwnerName;
				}
			}
		}
	}

	private void mapSettleDetails(PaymentInformationApiResponse response, PaymentInformation target) {
		// The list is always created, so callers get an empty list rather than null when there are
		// no original-party transactions.
		target.settlementList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(response.originalPartyTransactions)) {
			// One settlement leg is made per original-party transaction, in list order.
			for (TransactionApiResponse originalTransaction : response.originalPartyTransactions) {
				SettlementLeg settleDetails = new SettlementLeg();
				settleDetails.debitAccountName = originalTransaction.accountName;
				settleDetails.accountNumber = originalTransaction.accountNumber;
				settleDetails.bsb = originalTransaction.bsb;
				settleDetails.debitAmount = convertToBigDecimal(originalTransaction.equivalentAmount);
				settleDetails.debitAmountCurrency = originalTransaction.equivalentAmountCurrency;
				settleDetails.settlementAmount = convertToBigDecimal(originalTransaction.instructedAmount);
				settleDetails.settlementAmountCurrency = originalTransaction.instructedAmountCurrency;
				settleDetails.efxNumber = originalTransaction.exchangeRateContractId;
				// BigDecimal.valueOf goes through the double's string form, so a rate of 0.75
				// stays 0.75.
				settleDetails.fxRate = BigDecimal.valueOf(originalTransaction.exchangeRate);
				settleDetails.isDebit = DEBIT.equals(originalTransaction.debitCreditIndicator);
				settleDetails.rateSourceStr = originalTransaction.exchangeRateSource;
				target.settlementList.add(settleDetails);
			}
		}
	}

    @Override
    public Class<PaymentInformationApiResponse> getApiResponseType() {
        // Unlike the other mappers here, this one reports its response class.
        return PaymentInformationApiResponse.class;
    }

	/**
	 * Converts via Double.toString so the result keeps the short decimal form; for example, 12.3
	 * gives 12.3 rather than the long binary expansion that new BigDecimal(double) would produce.
	 * Null stays null. It is package-private only so tests can call it.
	 */
	@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
	BigDecimal convertToBigDecimal(Double d) {
		if(d != null) {
			return new BigDecimal(d.toString());
		} else {
			return null;
		}
	}
}
