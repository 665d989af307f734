/*
 * Holds a brand and lob pair in a nested Brand object; the constructor copies both arguments into
 * that already-created object.
 */
package au.com.norrafen.identitysdk.network.requests;

public class RegisterPayToMobileRequestBody {
    public Brand brand = new Brand();

    public RegisterPayToMobileRequestBody(String aBrand, String aLob) {
        brand.brand = aBrand;
        brand.lob = aLob;
    }

    public class Brand {
        public String brand;
        public String lob;
    }
}
