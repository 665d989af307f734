/*
 * Carries four text values for a package account: a description and three limits. Each is kept as
 * an unparsed String behind a plain getter and setter, so any numeric or currency handling is left
 * to the caller.
 */
package au.com.norrafen.accountssdk.network.responses.balances.v8;

public class PackageAccountDto {
    private String description;
    /**
     * Stored exactly as received; nothing here ties the three limits to one another or checks
     * their format.
     */
    private String portfolioLimit;
    private String currentLimit;
    private String availableLimit;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPortfolioLimit() {
        return portfolioLimit;
    }

    public void setPortfolioLimit(String portfolioLimit) {
        this.portfolioLimit = portfolioLimit;
    }

    public String getCurrentLimit() {
        return currentLimit;
    }

    public void setCurrentLimit(String currentLimit) {
        this.currentLimit = currentLimit;
    }

    public String getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(String availableLimit) {
        this.availableLimit = availableLimit;
    }
}
