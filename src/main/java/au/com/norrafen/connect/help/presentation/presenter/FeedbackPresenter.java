/*
 * Builds the mailto Uri that FeedbackActivity sends with ACTION_SENDTO. The resources field is set
 * by FeedbackPresenter_MembersInjector after construction, so getFeedbackUri must not run before
 * injection.
 */
package au.com.norrafen.connect.help.presentation.presenter;

import android.net.Uri;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Presenter of the feedback screen. The feedback goes out as an email to the bank's address.
 */
public class FeedbackPresenter extends HelpPresenter {

    AndroidResources resources;

    FeedbackPresenter() {
    }

    /**
     * A mailto address with the feedback subject, both read from the app's strings.
     */
    public Uri getFeedbackUri() {
        // Only the subject is encoded, so spaces or ampersands in it cannot break the query. For
        // example, "App feedback" becomes "App%20feedback", while the address is inserted exactly
        // as read.
        return Uri.parse("mailto:" + resources.getString(R.string.feedback_email_address)
                + "?subject=" + Uri.encode(resources.getString(R.string.feedback_email_subject)));
    }
}
