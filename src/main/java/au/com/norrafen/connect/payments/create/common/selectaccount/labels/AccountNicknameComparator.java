/*
 * Orders payment parties by account nickname, leaving the string comparison to
 * CharSequenceComparator.compareStrings. The raw compare casts both arguments to PaymentParty, so
 * any other type throws ClassCastException.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.labels;

import au.com.norrafen.connect.common.util.CharSequenceComparator;
import au.com.norrafen.connect.sdk.payments.domain.PaymentParty;

import java.util.Comparator;

public class AccountNicknameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareNicknames((PaymentParty)o1, (PaymentParty)o2);
    }

    public int compareNicknames(PaymentParty paymentParty1, PaymentParty paymentParty2) {
        return CharSequenceComparator.compareStrings(paymentParty1.getAccountNickName(), paymentParty2.getAccountNickName());
    }


}
