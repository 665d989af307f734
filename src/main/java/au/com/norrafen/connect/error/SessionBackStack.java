/*
 * Declares an empty class that has no members of its own.
 */
package au.com.norrafen.connect.error;

public class SessionBackStack {
}
