/*
 * Formats dollar balances, BSBs split around a dash, and dashed account numbers.
 */
package au.com.norrafen.accountssdk.util;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AccountFormatterUtil {

	public static String getFormattedBalance(BigDecimal balance) {
		try {
			// 1234.5 gives "$1,234.50"; a null balance makes format throw, which returns "".
			return new DecimalFormat("$###,###,###,###,##0.00").format(balance);
		} catch (Exception e) {
			return "";
		}
	}
	
	public static String getFormattedBsb(String bsb) throws NumberFormatException {
		if (bsb == null || bsb.length() <= 3) {
			throw new NumberFormatException("bsb length must be greater than 3");
		}
		// Each part is left-padded to width 3, so "082140" gives "082-140" and "82140" gives "
		// 82-140".
		String formattedBSB = String.format("%3s-%3s", bsb.substring(0, bsb.length() - 3), bsb.substring(bsb.length() - 3, bsb.length()));
		return formattedBSB;
	}
	
	public static String getFormattedAccountNumber(@NonNull String accountNumber) {
		if (accountNumber.length() >  9) return accountNumber;

        StringBuilder account = new StringBuilder(accountNumber);
        // Insert dashes after the 2nd and the 5th digit
        if (account.length() > 2) {
            account.insert(2, '-');
        }
        if (account.length() > 6) {
            // Index 6 counts the first dash, so "123456789" becomes "12-345-6789".
            account.insert(6, '-');
        }

        return account.toString();
    }
}
