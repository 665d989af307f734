/*
 * Converts the response to a beneficiary-creation call into a DomesticPaymentBeneficiary, or null
 * when the response carries no data.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.network.response.beneficiarycreate.CreateBeneficiaryResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class CreateBeneficiaryMapper implements DomainMapper<ConnectApiResponse<CreateBeneficiaryResponse>, DomesticPaymentBeneficiary>
{
    @Override
    public DomesticPaymentBeneficiary map(final ConnectApiResponse<CreateBeneficiaryResponse> beneficiary)
    {
        DomesticPaymentBeneficiary domesticPaymentBeneficiary = null;

        // Only data is null-checked, so the response object itself must be non-null.
        if (beneficiary.data != null)
        {
            // The numeric beneficiaryId becomes a string via String.valueOf. Dashes are removed
            // from the BSB, so "083-004" becomes "083004", and a null BSB is passed as null. The
            // alias type string is resolved through AliasType.from.
            domesticPaymentBeneficiary = new DomesticPaymentBeneficiary(
                    String.valueOf(beneficiary.data.beneficiaryId), beneficiary.data.beneficiaryName,
                    beneficiary.data.accountName, beneficiary.data.bsb != null
                    ? beneficiary.data.bsb.replace("-", "")
                    : beneficiary.data.bsb,
                    beneficiary.data.accountNumber, beneficiary.data.aliasIdentifier, beneficiary.data.aliasShortname,
                    AliasType.from(beneficiary.data.aliasType));
        }

        return domesticPaymentBeneficiary;
    }

    @Override
    public Class<ConnectApiResponse<CreateBeneficiaryResponse>> getApiResponseType()
    {
        return null;
    }
}
