/*
 * Declares an empty class: no fields, methods or explicit constructors.
 */
package au.com.norrafen.identitysdk.network.requests;

public class BearerTokenRequestBody {
}
