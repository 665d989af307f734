/*
 * Declares an empty class, holding no fields and defining no methods.
 */
package au.com.norrafen.connect.error;

public class SSLError {

}
