/*
 * Turns a response whose data maps account keys to balance strings into a map of AccountBalance
 * objects under the same keys. Each balance keeps its raw string alongside a BigDecimal parsed
 * from it, which is null when the text is not a plain number.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AccountBalanceMapper implements DomainMapper<ConnectApiResponse<Map<String, String >>, Map<String, AccountBalance >>
{
    /**
     * The whole string must consist of digits, minus signs, commas and dots, so a currency prefix
     * such as "AUD 10" is rejected before parsing.
     */
    private static final Pattern BALANCE_VERIFICATION_PATTERN = Pattern.compile("[-0-9,.]+");

    @Override
    public Map<String, AccountBalance > map(final ConnectApiResponse<Map<String, String >> input)
    {
        final Map<String, AccountBalance> balanceMap = new HashMap<>();
        // A null response or null data yields an empty map, never null.
        if(input != null && input.data != null)
        {
            for(final Map.Entry<String, String> balanceResponse : input.data.entrySet())
            {
                final BigDecimal parsedValue = parseBalance(balanceResponse.getValue());
                final AccountBalance accountBalance = new AccountBalance(balanceResponse.getKey(), balanceResponse.getValue(), parsedValue);
                balanceMap.put(balanceResponse.getKey(), accountBalance);
            }
        }
        return balanceMap;
    }

    @Nullable
    @VisibleForTesting
    BigDecimal parseBalance(final String input)
    {
        if(TextUtils.isNotBlank(input) && BALANCE_VERIFICATION_PATTERN.matcher(input).matches())
        {
            try
            {
                // Commas are stripped first: "1,234.56" becomes 1234.56. Strings that pass the
                // pattern but are not numbers, such as "-" or "1.2.3", make BigDecimal throw, and
                // the catch turns that into null.
                return new BigDecimal(input.replaceAll(",",""));
            }
            catch (final Exception ignored) {
                // Unparseable balance, fall through to null.
            }
        }
        return null;
    }

    @Override
    public Class<ConnectApiResponse<Map<String, String>>> getApiResponseType()
    {
        return null;
    }
}
