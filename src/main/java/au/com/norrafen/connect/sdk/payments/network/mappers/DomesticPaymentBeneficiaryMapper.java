/*
 * Converts a response whose data maps ids to beneficiary records into a list of
 * DomesticPaymentBeneficiary. Each map key becomes the beneficiary id, and the list follows the
 * map's iteration order.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentBeneficiaryData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.List;
import java.util.Map;

import org.jsoup.helper.DescendableLinkedList;

public class DomesticPaymentBeneficiaryMapper
        implements
        DomainMapper<ConnectApiResponse<Map<String,PaymentBeneficiaryData>>, List<DomesticPaymentBeneficiary>>
{
    @Override
    public List<DomesticPaymentBeneficiary> map(
            ConnectApiResponse<Map<String,PaymentBeneficiaryData>> nabConnectResponse)
    {
        // The result is built in a list type from jsoup.
        List<DomesticPaymentBeneficiary> domesticPaymentBeneficiaries = new DescendableLinkedList<>();
        // Neither the response nor its data is checked, so both must be non-null.
        Map<String, PaymentBeneficiaryData> beneficiaryData = nabConnectResponse.data;
        for(Map.Entry<String, PaymentBeneficiaryData> beneficiaryEntry : beneficiaryData.entrySet())
        {
            PaymentBeneficiaryData beneficiary = beneficiaryEntry.getValue();
            // The alias type string is resolved through AliasType.from for each entry.
            AliasType aliasType = AliasType.from(beneficiary.aliasType);
            // The map key supplies the first argument and the record's own id field the sixth. The
            // BSB is passed unchanged, so unlike CreateBeneficiaryMapper its dashes are kept.
            DomesticPaymentBeneficiary domesticPaymentBeneficiary =
                        new DomesticPaymentBeneficiary(beneficiaryEntry.getKey(),
                            beneficiary.beneficiaryName,
                            beneficiary.accountName,
                            beneficiary.bsb,
                            beneficiary.accountNumber,
                            beneficiary.id,
                            beneficiary.aliasShortname,
                            aliasType);
            domesticPaymentBeneficiaries.add(domesticPaymentBeneficiary);
        }

        return domesticPaymentBeneficiaries;
    }

    @Override public Class<ConnectApiResponse<Map<String, PaymentBeneficiaryData>>> getApiResponseType()
    {
        return null;
    }
}
