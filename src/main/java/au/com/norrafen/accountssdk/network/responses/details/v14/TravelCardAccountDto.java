/*
 * Lists per-currency purse balances and optional primary and secondary card numbers.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TravelCardAccountDto {
    /**
     * Starts as an empty ArrayList, so a new instance can be iterated without a null check.
     * Assigning the field replaces the list.
     */
    @NonNull
    public List<PurseBalanceDto> purseBalances = new ArrayList<>();
    @Nullable
    public String primaryCardNumber;
    @Nullable
    public String secondaryCardNumber;

}
