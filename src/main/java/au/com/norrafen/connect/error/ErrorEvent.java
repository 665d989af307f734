/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package au.com.norrafen.connect.error;

public class ErrorEvent {
}
