/*
 * Carries a passcode status change. The constructor forwards brand, lob, status flag, passcode and
 * signature into a nested PasscodeEnableRequest.
 */
package au.com.norrafen.identitysdk.network.requests;

public class PasscodeStatusBody {
   public final PasscodeEnableRequest passcodeEnableRequest;

   public PasscodeStatusBody(String brand, String lob, boolean status, String passcode, String signature) {
      this.passcodeEnableRequest = new PasscodeEnableRequest(brand, lob, status, passcode, signature);
   }

   /**
    * A non-static inner class, so each instance is bound to the PasscodeStatusBody that created
    * it.
    */
   public class PasscodeEnableRequest {
      public final String brand;
      public final String lob;
      public final boolean status;
      public final String passcode;
      public final String signature;

      public PasscodeEnableRequest(String brand, String lob, boolean status, String passcode, String signature) {
         this.brand = brand;
         this.lob = lob;
         this.status = status;
         this.passcode = passcode;
         this.signature = signature;
      }
   }
}
