package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import java.io.Serializable;

/**
 * The class Payment information refinance.
 */
public class PaymentInformationRefinance implements Serializable
{
    /**
     * refinance
     */
    public boolean refinance;

    /**
     * refinance in ccy
     */
    public boolean refinanceInCCY;

    /**
     * refinance end date
     */
    public String refinanceEndDate;

    /**
     * refinance days
     */
    public String refinanceDays;

    /**
     * instructed amount currency
     */
    public String instructedAmountCurrency;

    /**
     * equivalent amount currency
     */
    public String equivalentAmountCurrency;

    /**
     * client entity name
     */
    public String clientEntityName;
}
