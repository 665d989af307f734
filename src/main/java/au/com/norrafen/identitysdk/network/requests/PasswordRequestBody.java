/*
 * Holds one PasswordRequest, which can be replaced after construction through setPasswordRequest.
 */
package au.com.norrafen.identitysdk.network.requests;

public class PasswordRequestBody {
   private PasswordRequest passwordRequest;

   public PasswordRequestBody(PasswordRequest passwordRequest) {
      this.passwordRequest = passwordRequest;
   }

   public PasswordRequest getPasswordRequest() {
      return passwordRequest;
   }

   /**
    * Overwrites the request set by the constructor. null is accepted.
    */
   public void setPasswordRequest(PasswordRequest passwordRequest) {
      this.passwordRequest = passwordRequest;
   }
}
