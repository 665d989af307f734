/*
 * Int codes for the two QR types, ACTIVATION_QR and TSC_QR; the source-retained @IntDef QrType
 * lets lint flag any other int.
 */
package au.com.norrafen.sdk.softtoken.domain;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QrScanTokenType {

    public static final int ACTIVATION_QR = 484; // token qr type
    public static final int TSC_QR = 82; // tsc qr type

    @IntDef({ACTIVATION_QR,TSC_QR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QrType {}
}
