/*
 * Results an initialisation step reports: NONE means a check raised no objection, SUCCESS ends a
 * clean run, and each FAILED_WITH value names one stopping reason.
 */
package au.com.norrafen.connect.initialisation;

public enum InitialisationOutcome {
    NONE,

    FAILED_WITH_PINNING,
    FAILED_WITH_GENERIC_ERROR,
    FAILED_WITH_INIT_VERSION_INVALID_FILE,
    FAILED_WITH_INIT_VERSION_UNSUPPORTED_OS,
    FAILED_WITH_BANNER,
    FAILED_WITH_APP_DECOMMISSIONED,
    FAILED_WITH_DECOMMISSION_FILE_MISSING,
    FAILED_WITH_DECOMMISSION_INVALID_FILE,
    FAILED_WITH_DECOMMISSION_GENERIC_ERROR,
    SUCCESS
}
