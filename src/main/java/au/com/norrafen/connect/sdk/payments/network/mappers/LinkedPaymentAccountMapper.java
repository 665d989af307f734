/*
 * Converts transfer-account records into LinkedPaymentAccount objects, one per input record and in
 * the same order. Each label is split into an account name and a nickname, and each type is
 * resolved to a PaymentAccountType.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccountType;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.TransferAccountData;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class LinkedPaymentAccountMapper
        implements
                DomainMapper<List<TransferAccountData>, List<LinkedPaymentAccount>>
{
    @Override
    public List<LinkedPaymentAccount> map(final List<TransferAccountData> transferAccountsData)
    {
        final List<LinkedPaymentAccount> transferAccounts = new ArrayList<>();

        // The input list must be non-null. No record is filtered out, whatever its type.
        for (final TransferAccountData transferAccountData : transferAccountsData)
        {
            String nickname = "";
            String accountName = "";


            if(transferAccountData.label != null) {
                // Labels must split on ": " into exactly two parts: "Everyday: Bills" gives name
                // "Everyday" and nickname "Bills". "Everyday", "A: B: C" and "Everyday: "
                // (trailing empties dropped by split) all leave both fields empty.
                final String[] splitString = transferAccountData.label.split(": ");
                if(splitString.length == 2){
                    accountName = splitString[0];
                    nickname = splitString[1];
                }
            }


            // The record's value is passed as the account's third argument, alongside the resolved
            // type.
            final PaymentAccountType accountType = PaymentAccountType.from(transferAccountData.type);

            transferAccounts.add(new LinkedPaymentAccount(accountName,
                                                          nickname,
                                                          transferAccountData.value,
                                                          accountType));
        }

        return transferAccounts;
    }

    @Override
    public Class<List<TransferAccountData>> getApiResponseType()
    {
        return null;
    }
}
