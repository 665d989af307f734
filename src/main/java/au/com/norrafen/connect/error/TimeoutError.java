package au.com.norrafen.connect.error;

/**
 * Bus event for a request timeout. Declares no fields, like SSLError.
 */
public class TimeoutError {

}
