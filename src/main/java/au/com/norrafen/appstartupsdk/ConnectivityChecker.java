package au.com.norrafen.appstartupsdk;

/**
 * Required: validate() throws if no checker has been set.
 */
public interface ConnectivityChecker {
    /**
     * Checks whether a url can be reached.
     *
     * @param url url to check.
     * @return true if the url can be reached and false if not
     */
    boolean isUrlReachable(String url);
}
