package au.com.norrafen.accountssdk.network.responses.list.v13;

/**
 * Domestic (APCA) account block: BSB, account number and name.
 */
public class AccountApcaDto {
    private String bsb;
    private String accountId;
    private String accountName;

    public String getBsb() {
        return bsb;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }
}
