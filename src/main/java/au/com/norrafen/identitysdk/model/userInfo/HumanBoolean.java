/*
 * String constants Y and N for yes/no flags, kept in source only by its retention.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Boolean value for Y/N.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HumanBoolean {
    String Y = "Y";
    String N = "N";
}
