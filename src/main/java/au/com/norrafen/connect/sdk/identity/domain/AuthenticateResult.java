package au.com.norrafen.connect.sdk.identity.domain;

/**
 * The returned authentication result.
 */
public class AuthenticateResult {
    /**
     * Both flags are fixed at construction and have no setters.
     */
    private boolean success;
    private boolean secretQuestionSetupRequired;

    /**
     * @param success - authentication success value
     * @param secretQuestionSetupRequired - IF it is mandatory for the User to Set-up a Secret Question
     */
    public AuthenticateResult(boolean success, boolean secretQuestionSetupRequired){
        this.success = success;
        this.secretQuestionSetupRequired = secretQuestionSetupRequired;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSecretQuestionSetupRequired() {
        return secretQuestionSetupRequired;
    }
}
