/*
 * Turns account identifiers into grouped display strings and into spoken descriptions for
 * accessibility. classifyAccount picks an AccountNumberType from the account's category, gold type
 * and digit count. formatAccountNumberByType and formatAccountNumberForDisplay then switch on that
 * type: the first cuts digits into dash-separated groups with joinGroups and the split tables, and
 * the second hands the number to AccessibilityUtils. The remaining public helpers format a BSB or
 * an account number on its own.
 */
package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountGoldType;
import au.com.norrafen.accountssdk.domain.CardAccount;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
	Formats Account Ids intelligently depending on the Account.
*/
public class AccountNumberFormatter {

	/**
	 * Each table lists cut offsets: every consecutive pair gives one group, and the last value is
	 * the length the input must have. For example, bsbSplits {0,3,6} turns "083004" into
	 * "083-004". classifyAccount also uses the last value of the card, BNZF and IBIS tables as the
	 * required digit count.
	 */
	private static final int[] cardGroupSplits = { 0, 2, 6, 13, 16 };
	private static final int[] bnzfGroupSplits = { 0, 6, 10 };
	private static final int[] ibisGroupSplits = { 0, 10, 15 };

	private static final int[] fourDigitSplits = { 0, 4, 8, 12, 16 };
	private static final int[] amexSplits = { 0, 4, 10, 15 };

	private static final int[] bsbSplits = { 0, 3, 6 };
	/**
	 * "123456789" becomes "12-345-6789".
	 */
	private static final int[] accountSplits = { 0, 2, 5, 9 };

	private static final int[] threeDigitSplits = { 0, 3, 6, 9 };
	/**
	 * "12345678901" becomes "12 345 678 901" with a space separator.
	 */
	private static final int[] elevenDigitSplits = { 0, 2, 5, 8, 11 };


	/**
	 * Classifies the account and formats the same display id that the classification was based on.
	 */
	public static String formatAccountNumber(ResourceProvider resourceProvider, Account account, boolean allowEmbellishment) {
		return formatAccountNumberByType(resourceProvider, classifyAccount(account), account.getAccountIdentifier().getAccountIdDisplay(), allowEmbellishment);
	}


	public static String formatAccountNumberByType(ResourceProvider resourceProvider, AccountNumberType type, String accountId, boolean allowEmbellishment) {
		String formattedAccount = accountId;

		// The grouped branches read the digits-only copy. NFCA reads the trimmed copy, and types
		// without a branch return accountId untouched.
		String numericAccountId = accountId.replaceAll("[^0-9]", "");
		String workAccountId = accountId.trim();

		switch (type) {
			case AMEX:
			case VISA_OR_MASTER:
				formattedAccount = CreditCardUtils.cardEndingTextFrom(resourceProvider, numericAccountId);
				break;
			case DOMESTIC_NOT_CARD: {
					// The first six alphanumerics are the BSB and the rest is the account.
					// Classification guarantees 15 digits, so "083-004 12-345-6789" becomes
					// "083-004 12-345-6789" when plain. When embellished it becomes "<CT0086>
					// 083-004  <CT0088> 12-345-6789", with two spaces before the second label. A
					// shorter id passed in directly makes substring throw.
					String alphaNumericAccountId = workAccountId.replaceAll("[^A-Za-z0-9]", "");
					String bsb = alphaNumericAccountId.substring(0, 6);
					String account = alphaNumericAccountId.substring(6, alphaNumericAccountId.length());
					if (allowEmbellishment) {
						formattedAccount = String.format("%s %s  %s %s", resourceProvider.getString(R.string.CT0086), joinGroups(bsb, "-", bsbSplits),
						                                 resourceProvider.getString(R.string.CT0088), formatDashedNumber(account));
					} else {
						formattedAccount = joinGroups(bsb, "-", bsbSplits) + " " + joinGroups(account, "-", accountSplits);
					}
					break;
				}
			case NFCA: {
					// Keeps the last ten characters; classifyAccount only picks NFCA when the
					// trimmed id has at least ten.
					formattedAccount = workAccountId.substring(workAccountId.length() - 10, workAccountId.length());
					break;
				}
			case CIF: {
					// Sixteen digits "1234567890123456" become "12-3456-7890123-456".
					formattedAccount = joinGroups(numericAccountId, "-", cardGroupSplits);
					break;
				}
			case BNZF: {
					// Ten digits "1234567890" become "123456-7890"; for IBIS, fifteen digits
					// become "1234567890-12345".
					formattedAccount = joinGroups(numericAccountId, "-", bnzfGroupSplits);
					break;
				}
			case IBIS: {
					formattedAccount = joinGroups(numericAccountId, "-", ibisGroupSplits);
					break;
				}
			// OFFSHORE and UNKNOWN fall through here and keep the input as given.
			default:
		}

		return formattedAccount;
	}

	/**
	 * Format account numbers shown accessibility friendly format
	 */
	public static String formatPaymentAccountNumber(ResourceProvider resourceProvider, PaymentAccountType paymentAccountType, String accountIdentifier) {
		String pattern;
		// For BANK_ACCOUNT, the identifier must be exactly two space-separated parts, BSB then
		// account. For example, "083-004 12-345-6789" is passed on as "083004" and "123456789".
		// Any other number of parts is spelled character by character.
		switch (paymentAccountType) {
			case MERCHANT:
			case FOREIGN_CURRENCY:
			case IBIS:
				pattern = AccessibilityUtils.accountNumberDescription(resourceProvider, accountIdentifier).toString();
				break;
			case CREDIT_CARD:
				pattern = AccessibilityUtils.spokenNumber(resourceProvider, accountIdentifier).toString();
				break;
			case BANK_ACCOUNT: {
					String[] one = accountIdentifier.split(" ");
					if (one.length == 2) {
						pattern = AccessibilityUtils.bsbAccountDescription(resourceProvider, one[0].replaceAll("-", ""), one[1].replaceAll("-", "")).toString();
					} else {
						pattern = AccessibilityUtils.spellAlphanumeric(accountIdentifier);
					}
					break;
				}
			default:
				pattern = AccessibilityUtils.spellAlphanumeric(accountIdentifier);
				break;
		}

		return pattern;
	}

	/**
		Format the given account in a more natural way for Voice Assist if it is possible to do so
	*/
	public static String formatAccountNumberForDisplay(ResourceProvider resourceProvider, Account account, String formattedAccountId) {
		// The type comes from the raw display id. Cards and the NFCA, CIF, BNZF and IBIS types
		// describe the caller's formattedAccountId, while DOMESTIC_NOT_CARD, OFFSHORE and the
		// default re-derive the text from the raw display id.
		String formattedAccount = account.getAccountIdentifier().getAccountIdDisplay();
		switch (classifyAccount(account)) {
			case VISA_OR_MASTER:
			case AMEX:
				formattedAccount = AccessibilityUtils.spokenNumber(resourceProvider, formattedAccountId).toString();
				break;
			case DOMESTIC_NOT_CARD: {
					// DOMESTIC_NOT_CARD guarantees exactly 15 digits: six for the BSB and nine for
					// the account.
					String numericAccountId = formattedAccount.replaceAll("[^0-9]", "");
					String bsb = numericAccountId.substring(0, 6);
					String acc = numericAccountId.substring(6, 15);
					formattedAccount = AccessibilityUtils.bsbAccountDescription(resourceProvider, bsb, acc).toString();
					break;
				}
			case NFCA: {
					formattedAccount = AccessibilityUtils.accountNumberDescription(resourceProvider, formattedAccountId).toString();
					break;
				}
			case CIF: {
					formattedAccount = AccessibilityUtils.accountNumberDescription(resourceProvider, formattedAccountId).toString();
					break;
				}
			case BNZF: {
					formattedAccount = AccessibilityUtils.accountNumberDescription(resourceProvider, formattedAccountId).toString();
					break;
				}
			case IBIS: {
					formattedAccount = AccessibilityUtils.accountNumberDescription(resourceProvider, formattedAccountId).toString();
					break;
				}
			case OFFSHORE:
				formattedAccount = AccessibilityUtils.accountNumberDescription(resourceProvider, formattedAccount).toString();
				break;
			default:
				formattedAccount = AccessibilityUtils.spellAlphanumeric(formattedAccount);
				break;
		}

		return formattedAccount;
	}

	/*
		Return the account type based upon the account's category, gold type and the length of its id.
		 */
	private static AccountNumberType classifyAccount(Account account) {
		String accountId = account.getAccountIdentifier().getAccountIdDisplay();
		String numericAccountId = accountId.replaceAll("[^0-9]", "");
		String workAccountId = accountId.trim();

		// The first matching rule wins, so order matters. NFCA counts trimmed characters, not
		// digits. An ACD, MCD or VCD domestic account never becomes DOMESTIC_NOT_CARD and goes on
		// to the card rules. Example: a DOMESTIC account of another gold type with id "083-004
		// 12-345-6789" has 15 digits and is DOMESTIC_NOT_CARD.
		if (account.getAccountCategory().compareTo(AccountCategory.NFCA) == 0 && workAccountId.length() >= 10) {
			return AccountNumberType.NFCA;
		} else if (account.getAccountCategory().compareTo(AccountCategory.OFFSHORE) == 0) {
			return AccountNumberType.OFFSHORE;
		} else if (account.getAccountCategory().compareTo(AccountCategory.DOMESTIC) == 0 &&
		           !(account.getAccountGoldType().compareTo(AccountGoldType.ACD) == 0 ||
		             account.getAccountGoldType().compareTo(AccountGoldType.MCD) == 0 ||
		             account.getAccountGoldType().compareTo(AccountGoldType.VCD) == 0) && (numericAccountId.length() == 15)) {
			return AccountNumberType.DOMESTIC_NOT_CARD;
		} else if (((account.getAccountCategory().compareTo(AccountCategory.BNZ) == 0) || (account.getAccountCategory().compareTo(AccountCategory.DOMESTIC) == 0)) &&
		           ((account.getAccountGoldType().compareTo(AccountGoldType.MCD) == 0 || account.getAccountGoldType().compareTo(AccountGoldType.VCD) == 0) &&
		            (numericAccountId.length() == 16))) {
			return AccountNumberType.VISA_OR_MASTER;
		} else if (((account.getAccountCategory().compareTo(AccountCategory.BNZ) == 0) || (account.getAccountCategory().compareTo(AccountCategory.DOMESTIC) == 0)) &&
		           (account.getAccountGoldType().compareTo(AccountGoldType.ACD) == 0 && (numericAccountId.length() == 15))) {
			return AccountNumberType.AMEX;
		} else if (account instanceof CardAccount && numericAccountId.length() == 16) {
			return AccountNumberType.VISA_OR_MASTER;
		} else if (account instanceof CardAccount && numericAccountId.length() == 15) {
			return AccountNumberType.AMEX;
		} else if (account.getAccountCategory().compareTo(AccountCategory.BNZ) == 0 && account.getAccountGoldType().compareTo(AccountGoldType.CIF) == 0
		           && numericAccountId.length() == cardGroupSplits[cardGroupSplits.length - 1]) {
			return AccountNumberType.CIF;
		} else if (account.getAccountCategory().compareTo(AccountCategory.BNZ) == 0 && account.getAccountGoldType().compareTo(AccountGoldType.BNZF) == 0
		           && numericAccountId.length() == bnzfGroupSplits[bnzfGroupSplits.length - 1]) {
			return AccountNumberType.BNZF;
		} else if (account.getAccountCategory().compareTo(AccountCategory.BNZ) == 0 && account.getAccountGoldType().compareTo(AccountGoldType.IBIS) == 0
		           && numericAccountId.length() == ibisGroupSplits[ibisGroupSplits.length - 1]) {
			return AccountNumberType.IBIS;
		}
		return AccountNumberType.UNKNOWN;
	}

	/**
	 * Display text format in string with spaces
	 */
	public static String formatSpacedNumber(String input) {
		// Counts all characters, not only digits. Null or empty gives "", nine characters give
		// "123 456 789", eleven give "12 345 678 901", and any other length is returned unchanged.
		String result = "";
		if (TextUtils.isNotEmpty(input)) {
			int length = input.length();
			switch (length) {
				case 9:
					result = joinGroups(input, " ", threeDigitSplits);
					break;
				case 11:
					result = joinGroups(input, " ", elevenDigitSplits);
					break;
				default:
					result = input;
					break;
			}
		}
		return result;
	}

	/**
	 * Formats a 9 digit account number with dashes, otherwise returns the input unchanged.
	 */
	public static @NonNull String formatDashedNumber(@NonNull String input) {
		String result = "";
		String formatInput = "";
		if (TextUtils.isNotEmpty(input)) {
			// The length test counts digits only, so "12 345 6789" becomes "12-345-6789". Other
			// digit counts return the original input with its punctuation kept.
			formatInput = input.replaceAll("[^0-9]", "");
		} else {
			return result;
		}

		switch (formatInput.length()) {
			case 9: //normal account
				result = joinGroups(formatInput, "-", accountSplits);
				break;
			default:
				result = input;
				break;
		}
		return result;
	}


	/**
	 * Puts the separator between groups but not after the last one, and drops characters beyond
	 * the last offset. Input shorter than an offset makes substring throw. With fewer than two
	 * offsets the result is "".
	 */
	public static String joinGroups(String accountNumber, String separator, int... groupSplits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < groupSplits.length - 1; i++) {
			sb.append(accountNumber.substring(groupSplits[i], groupSplits[i + 1]));
			if (i < (groupSplits.length - 2)) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}



	@NonNull
	public static String formatBsbIfNumeric(String bsb) {
		String formatBsB = "";
		if (TextUtils.isNotEmpty(bsb)) {
			formatBsB = bsb;
			if (bsb.length() == 6 && isAllDigits(bsb)) {
				formatBsB = joinGroups(bsb, "-", bsbSplits);
			}
		}
		return formatBsB;
	}

	@NonNull
	public static String formatAccountIfNumeric(String bsb) {
		String formatBsB = "";
		if (TextUtils.isNotEmpty(bsb)) {
			formatBsB = bsb;
			if (bsb.length() == 9 && isAllDigits(bsb)) {
				formatBsB = joinGroups(bsb, "-", accountSplits);
			}
		}
		return formatBsB;
	}

	private static boolean isAllDigits(CharSequence input) {
		int strLen = input.length();
		int cp;
		// Steps by code point so a supplementary character is tested once. Character.isDigit
		// accepts any Unicode decimal digit, not only ASCII 0 to 9. An empty input returns true,
		// but both callers check the length first.
		for (int i = 0; i < strLen; i += Character.charCount(cp)) {
			cp = Character.codePointAt(input, i);
			if (!Character.isDigit(cp))
				return false;
		}
		return true;
	}

	public enum AccountNumberType {
		VISA_OR_MASTER,
		AMEX,
		DOMESTIC_NOT_CARD,
		NFCA,
		OFFSHORE,
		CIF,
		BNZF,
		IBIS,
		UNKNOWN
	}
}
