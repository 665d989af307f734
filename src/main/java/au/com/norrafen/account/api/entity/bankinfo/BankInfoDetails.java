/*
 * Plain data holder with public string fields for one branch record. Nothing here parses or checks
 * them, so amount and date text reaches callers exactly as it was set.
 */
package au.com.norrafen.account.api.entity.bankinfo;

/**
 * One bank branch as the bank info call returns it; amounts and dates are strings.
 */
public class BankInfoDetails {
    public String bankName;
    public String bsb;
    public String branchName;
    public String minimumAmount;
    public String maximumAmount;
    public String address;
    public String telephone;
    public String swiftCode;
    public String country;
    public String effectiveDate;
    public String expiryDate;
    public String currencyCode;
}
