/*
 * Serializable holder for the submission id, set through its setter and null until then.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class OpenAccountResult implements Serializable {

    private String submissionId;

    public String getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }
}
