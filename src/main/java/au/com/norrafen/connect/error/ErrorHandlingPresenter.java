/*
 * Declares an empty class; it defines no state and no behaviour.
 */
package au.com.norrafen.connect.error;

public class ErrorHandlingPresenter {
}
