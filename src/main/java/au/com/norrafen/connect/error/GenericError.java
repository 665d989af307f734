package au.com.norrafen.connect.error;

/**
 * Bus event for a generic failure (server, conversion or unexpected). Declares no fields, like SSLError.
 */
public class GenericError {

}
