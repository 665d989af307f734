/*
 * Holds two int tables keyed by enum ordinal, one for SslCertificateHashesResult.Status and one
 * for AvailabilityStatus.Status. Each table has exactly one slot per constant of its enum. The
 * static block fills both tables once, when the class is first initialised, writing 1, 2, 3 and so
 * on to the listed constants in listing order. Every other slot keeps Java's default array value
 * of 0, so a lookup returns 0 for any constant not listed below.
 */
package au.com.norrafen.connect.initialisation;

import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;

public final class InitialisationSwitchMaps {
    /**
     * Sized from values().length, so the table grows with its enum; for example,
     * ERROR_CONNECTION's slot holds 2 and any unlisted status's slot holds 0.
     */
    public static final int[] $SwitchMap$au$com$nab$appstartupsdk$domain$sslcertificatehashes$SslCertificateHashesResult$Status = new int[SslCertificateHashesResult.Status.values().length];
    public static final int[] $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status;

    static {
        $SwitchMap$au$com$nab$appstartupsdk$domain$sslcertificatehashes$SslCertificateHashesResult$Status[SslCertificateHashesResult.Status.ERROR_GENERIC.ordinal()] = 1;
        $SwitchMap$au$com$nab$appstartupsdk$domain$sslcertificatehashes$SslCertificateHashesResult$Status[SslCertificateHashesResult.Status.ERROR_CONNECTION.ordinal()] = 2;
        // This table is assigned inside the block, before any of its slots are written below; the
        // final field must be assigned exactly once.
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status = new int[AvailabilityStatus.Status.values().length];
        // The numbers follow listing order rather than the enum's own order; for example,
        // VERSION_FILE_UNAVAILABLE gets 9 wherever it sits in the enum.
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.DECOMMISSION_AVAILABLE.ordinal()] = 1;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.DECOMMISSION_UNSUPPORTED_APP.ordinal()] = 2;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.DECOMMISSION_FILE_INVALID.ordinal()] = 3;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.DECOMMISSION_FILE_UNAVAILABLE.ordinal()] = 4;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.VERSION_FILE_INVALID.ordinal()] = 5;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.VERSION_UNSUPPORTED_SDK.ordinal()] = 6;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.BANNER_AVAILABLE.ordinal()] = 7;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.CONNECTION_ERROR.ordinal()] = 8;
        $SwitchMap$au$com$nab$appstartupsdk$domain$availability$AvailabilityStatus$Status[AvailabilityStatus.Status.VERSION_FILE_UNAVAILABLE.ordinal()] = 9;
    }
}
