/*
 * An immutable holder for a single submission identifier string, which the constructor sets and
 * never checks.
 */
package au.com.norrafen.accountssdk.network.responses.openaccount.application.v1;

public class ApplicationResponse {
    public final String submissionId;

    public ApplicationResponse(String submissionId) {
        this.submissionId = submissionId;
    }
}
