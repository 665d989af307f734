/*
 * Maps a list of account records from the response into DomesticPaymentAccount objects. Only
 * records whose type resolves to BANK_ACCOUNT are kept; the rest are dropped, and the survivors
 * stay in response order.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentAccountData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class DomesticPaymentAccountMapper
        implements
                DomainMapper<ConnectApiResponse<List<PaymentAccountData>>, List<DomesticPaymentAccount>>
{
    @Override
    public List<DomesticPaymentAccount> map(
            ConnectApiResponse<List<PaymentAccountData>> nabConnectResponse)
    {
        List<DomesticPaymentAccount> domesticPaymentAccounts = new ArrayList<>();

        // The response must be non-null; null data yields an empty list.
        if (nabConnectResponse.data != null)
        {
            for (PaymentAccountData paymentAccountData : nabConnectResponse.data)
            {

                // The raw type string is resolved through PaymentAccountType.from before
                // filtering, so records whose type differs only in spelling depend on how that
                // method matches.
                PaymentAccountType accountType = PaymentAccountType.from(paymentAccountData.accountType);

                if (accountType.equals(PaymentAccountType.BANK_ACCOUNT))
                {
                    // A missing BSB becomes an empty string rather than null. Dashes are removed
                    // otherwise, so "083-004" becomes "083004".
                    String bsbCode = "";

                    if (paymentAccountData.bsb_1 != null)
                    {
                        bsbCode = paymentAccountData.bsb_1.replaceAll("-", "");
                    }

                    // Arguments run in order: name, nickname, cleaned BSB, account number, key,
                    // full account number and resolved type.
                    DomesticPaymentAccount account = new DomesticPaymentAccount(
                                                            paymentAccountData.accountName,
                                                            paymentAccountData.accountNickName,
                                                            bsbCode,
                                                            paymentAccountData.accountNumber,
                                                            paymentAccountData.key,
                                                            paymentAccountData.fullAccountNumber,
                                                            accountType);
                    domesticPaymentAccounts.add(account);
                }

            }
        }

        return domesticPaymentAccounts;
    }

    @Override public Class<ConnectApiResponse<List<PaymentAccountData>>> getApiResponseType()
    {
        return null;
    }
}
