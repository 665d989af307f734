/*
 * Builds a login body whose single loginRequest member holds the brand, lob and credentials given
 * to the constructor.
 */
package au.com.norrafen.identitysdk.network.requests;

public class LoginRequestBody {
   /**
    * Unlike the nested fields, this one is not final, so it can be reassigned after construction.
    */
   public LoginRequest loginRequest;

   public LoginRequestBody(String brand, String lob, Credentials credentials) {
      this.loginRequest = new LoginRequest(brand, lob, credentials);
   }

   public static class LoginRequest {
      public final String brand;
      public final String lob;
      public final Credentials credentials;

      public LoginRequest(String brand, String lob, Credentials credentials) {
         this.brand = brand;
         this.lob = lob;
         this.credentials = credentials;
      }
   }
}
