/*
 * Wraps a batch of limit changes in a body that extends NabRequest. Each change is four plain
 * strings: scope, client, type and value.
 */
package au.com.norrafen.identitysdk.network.requests;

import au.com.norrafen.coreSdk.api.NabRequest;

public class LimitsUpdateBody extends NabRequest {

   /**
    * The array is stored as passed. The field is final, so the reference cannot change, but its
    * elements still can.
    */
   public final LimitsUpdateRequest[] limitsUpdateRequest;

   public LimitsUpdateBody(LimitsUpdateRequest[] limitsUpdateRequest) {
      this.limitsUpdateRequest = limitsUpdateRequest;
   }

   public static class LimitsUpdateRequest {
      public final String scope;
      public final String client;
      public final String type;
      public final String value;

      /**
       * None of the four strings is validated.
       */
      public LimitsUpdateRequest(String scope, String client, String type, String value) {
         this.scope = scope;
         this.client = client;
         this.type = type;
         this.value = value;
      }
   }
}
