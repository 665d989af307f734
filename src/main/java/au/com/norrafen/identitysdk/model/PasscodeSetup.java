package au.com.norrafen.identitysdk.model;

public enum PasscodeSetup {
    TRUE,
    FALSE,
    LOCKED;

    /**
     * Trims and upper-cases the input, so " locked " gives LOCKED; unrecognised names such as
     * "yes" give FALSE.
     */
    public static PasscodeSetup from(final String value) {
        try {
            final String setupState;
            if(value != null && !(setupState = value.trim().toUpperCase()).isEmpty()) {
                return PasscodeSetup.valueOf(setupState);
            }
            // Treat a missing or empty value as unknown (FALSE)
            return PasscodeSetup.FALSE;
        }
        catch (Exception e) {
            // Treat invalid value as unknown (FALSE)
            return PasscodeSetup.FALSE;
        }
    }
}
