/*
 * Builds the nested login request from four strings in one constructor chain. Brand and lob sit on
 * LoginRequest, while apiStructType and the token go into Credentials, which wraps the token
 * string in its own Token object. The path to the token string is therefore
 * loginRequest.credentials.token.token.
 */
package au.com.norrafen.connect.sdk.identity.network.request;

public class LoginRequestBody {
    public LoginRequest loginRequest;

    public LoginRequestBody(String brand, String lob, String apiStructType, String token) {
        loginRequest = new LoginRequest(brand, lob, apiStructType, token);
    }

    public static class LoginRequest {
        public String brand;
        public String lob;
        public Credentials credentials;

        public LoginRequest(String brand, String lob, String apiStructType, String token) {
            this.brand = brand;
            this.lob = lob;
            this.credentials = new Credentials(apiStructType, token);
        }
    }

    public static class Credentials {
        public Token token;
        public String apiStructType;

        public Credentials(String apiStructType, String token) {
            this.apiStructType = apiStructType;
            this.token = new Token(token);
        }
    }

    public static class Token {
        public String token;

        public Token(String token) {
            this.token = token;
        }
    }
}
