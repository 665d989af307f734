/*
 * Travel card details; purseBalances starts as an empty list, not null, when the class is
 * constructed normally.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.util.ArrayList;
import java.util.List;

public class TravelCardAccountDto {

    public String productVersion;
    public String primaryCardNumber;
    public String secondaryCardNumber;
    public List<PurseBalanceDto> purseBalances = new ArrayList<>();
}
