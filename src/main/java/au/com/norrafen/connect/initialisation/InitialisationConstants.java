/*
 * Declares a class with no fields or methods, so it supplies only a type.
 */
package au.com.norrafen.connect.initialisation;

public class InitialisationConstants {

}
