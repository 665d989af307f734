/*
 * Final class with no members, so it holds neither state nor behaviour.
 */
package au.com.norrafen.identitysdk.idpauth.network;

public final class AuthServiceImplKt {

}
