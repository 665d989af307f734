/*
 * Holds a typed beneficiary for the account picker, plus four text slots and two flags that
 * callers fill in; there is no logic beyond getters and setters. The beneficiary goes to the
 * PaymentAccountViewModel constructor and is also kept here under its own type, so getBeneficiary
 * returns PaymentBeneficiaryT without a cast. AccountLabelFormatter.bindDomesticAccount calls
 * setters named setTextOne to setTextFour. It passes the beneficiary-name label's text and
 * description, then the shortname label's text and description.
 */
package au.com.norrafen.connect.payments.create.common.party;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.sdk.payments.domain.PaymentBeneficiary;

public class PaymentBeneficiaryForm<PaymentBeneficiaryT extends PaymentBeneficiary> extends
        PaymentAccountViewModel<PaymentBeneficiaryT> {

    @NonNull
    private final PaymentBeneficiaryT beneficiary;
    /**
     * Starts null, like the other text slots, until a setter runs.
     */
    private String textOne;
    private String textTwo;
    private boolean flagOne;

    public String getTextThree() {
        return textThree;
    }

    public void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    private String textThree;

    public String getTextFour() {
        return textFour;
    }

    public void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    private String textFour;
    /**
     * Both flags start false.
     */
    private boolean flagTwo;

    public PaymentBeneficiaryForm(@NonNull PaymentBeneficiaryT beneficiary) {

        super(beneficiary);
        this.beneficiary = beneficiary;
    }

    @NonNull
    public PaymentBeneficiaryT getBeneficiary() {
        return beneficiary;
    }

    public String getTextOne() {
        return textOne;
    }

    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

}
