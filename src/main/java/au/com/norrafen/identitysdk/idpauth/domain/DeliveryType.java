/*
 * Four plain constants with no values attached; NONE is one of them and is not a null.
 */
package au.com.norrafen.identitysdk.idpauth.domain;

public enum DeliveryType {
    SMS,
    EMAIL,
    PUSH,
    NONE
}
