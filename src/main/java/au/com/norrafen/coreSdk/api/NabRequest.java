/*
 * Request envelope holding an optional authorization answer; the no-arg constructor leaves it
 * null.
 */
package au.com.norrafen.coreSdk.api;

public class NabRequest {
    public AuthzAnswer authzAnswer;

    public NabRequest(){}

    public NabRequest(AuthzAnswer authzAnswer) {
        this.authzAnswer = authzAnswer;
    }
}
