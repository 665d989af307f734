/*
 * Marker annotation kept at runtime so it can be read by reflection from Retrofit methods such as
 * getSignedXmlContent.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Xml {

}
