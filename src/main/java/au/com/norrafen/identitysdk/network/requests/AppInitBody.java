/*
 * Wraps five app-start values in one nested AppInitRequest, so the outer object's only field,
 * appInitRequest, holds them all one level down.
 */
package au.com.norrafen.identitysdk.network.requests;

import androidx.annotation.NonNull;

import java.util.Map;

public class AppInitBody {

   public final AppInitRequest appInitRequest;

   public AppInitBody(@NonNull String brand, @NonNull String lob, String version, String deviceRegId,
                      Map<String, String> deviceAttributes) {
      // Neither constructor checks for null; @NonNull on brand and lob only guides static
      // analysis.
      this.appInitRequest = new AppInitRequest(brand, lob, version, deviceRegId, deviceAttributes);
   }

   public class AppInitRequest {
      public final String brand;
      public final String lob;
      public final String version;
      public final String deviceRegId;
      /**
       * The only non-final field; it keeps the caller's map reference rather than a copy, so later
       * changes to that map show here.
       */
      public Map<String, String> deviceAttributes;

      public AppInitRequest(String brand, String lob, String version, String deviceRegId,
                            Map<String, String> deviceAttributes) {
         this.brand = brand;
         this.lob = lob;
         this.version = version;
         this.deviceRegId = deviceRegId;
         this.deviceAttributes = deviceAttributes;
      }
   }

}
