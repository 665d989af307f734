/*
 * Empty utility holder whose private constructor prevents instantiation.
 */
package au.com.norrafen.account.model;

public final class Helpers {
    private Helpers() {}
}
