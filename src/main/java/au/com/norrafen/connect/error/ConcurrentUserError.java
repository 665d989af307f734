package au.com.norrafen.connect.error;

/**
 * Bus event for a session ended because the same user signed in elsewhere. Declares no fields, like SSLError.
 */
public class ConcurrentUserError {

}
