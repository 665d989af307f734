/*
 * Mutable holder of a token's name, value, type and expiry Date, exposed as public fields.
 */
package au.com.norrafen.identitysdk.model;

import java.util.Date;

public class Token {

    public String name;
    public String value;
    public String type;
    public Date expires;

}
