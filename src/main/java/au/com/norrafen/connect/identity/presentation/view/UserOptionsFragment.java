/*
 * Shows the user options screen and, when its arguments ask for it, a system-unavailable banner.
 * onViewCreated, onResume and onAnimationEnded each move accessibility focus to welcome_heading.
 * That view is looked up in the host activity's hierarchy, not the fragment's own. After the view
 * is created, checkSystemUnavailable reads the argument bundle and calls either
 * showSystemUnavailable with its message and link values, or hideSystemUnavailable.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

public class UserOptionsFragment extends BaseFragment<NpsPresenter> {

    @Override
    protected void initPresenter() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_options;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() must be non-null here, and the heading must be part of the activity's
        // layout.
        AccessibilityUtils.focusView(getActivity().findViewById(R.id.welcome_heading));

        checkSystemUnavailable();
    }

    /**
     * Hides the banner when there are no arguments or when the key.sys.unavailable flag is absent
     * or false. Missing strings default to empty strings.
     */
    private void checkSystemUnavailable() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.getBoolean("key.sys.unavailable", false)) {
                final String message = args.getString("key.sys.unavailable.message", "");
                final String url = args.getString("key.sys.unavailable.url", "");
                final String urlTitle = args.getString("key.sys.unavailable.urltitle", "");
                final boolean preLogin = args.getBoolean("key.sys.unavailable.prelogin", false);
                showSystemUnavailable(message, urlTitle, url, preLogin);
            } else {
                hideSystemUnavailable();
            }
        } else {
            hideSystemUnavailable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is set again on every resume, so it lands on the heading each time the fragment
        // comes back.
        AccessibilityUtils.focusView(getActivity().findViewById(R.id.welcome_heading));
    }

    @Override
    protected void onAnimationEnded() {
        // Focus is also set after the entry animation ends.
        AccessibilityUtils.focusView(getActivity().findViewById(R.id.welcome_heading));
    }

    /**
     * Chooses the link from which of urlTitle and url are empty. A title alone shows as plain
     * text, a url alone becomes a link whose text is the url, both give a link to url labelled
     * urlTitle, and neither hides the link view. For example, urlTitle "Help" with a null url
     * takes the first branch and shows plain "Help", since TextUtils.isEmpty treats null as empty.
     */
    public void showSystemUnavailable(String message, String urlTitle, String url, boolean preLogin) {
        // getView() is non-null only while the fragment's view exists, so this method and
        // hideSystemUnavailable must be called inside that window.
        getView().findViewById(R.id.system_unavailable_root).setVisibility(View.VISIBLE);

        TextView systemUnavailableMessage = (TextView) getView().findViewById(R.id.system_unavailable_message);
        systemUnavailableMessage.setText(message);

        TextView systemUnavailabaleUrl = (TextView) getView().findViewById(R.id.system_unavailable_url);
        if (!TextUtils.isEmpty(urlTitle) && TextUtils.isEmpty(url)) {
            systemUnavailabaleUrl.setVisibility(View.VISIBLE);
            systemUnavailabaleUrl.setText(urlTitle);
        } else if (TextUtils.isEmpty(urlTitle) && !TextUtils.isEmpty(url)) {
            systemUnavailabaleUrl.setVisibility(View.VISIBLE);
            systemUnavailabaleUrl.setText(Html.fromHtml("<a href=\"" + url + "\">" + url + "</a>"));
        } else if (!TextUtils.isEmpty(urlTitle) && !TextUtils.isEmpty(url)) {
            systemUnavailabaleUrl.setVisibility(View.VISIBLE);
            systemUnavailabaleUrl.setText(Html.fromHtml("<a href=\"" + url + "\">" + urlTitle + "</a>"));
        } else {
            systemUnavailabaleUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Only the banner root is hidden; the message and link views keep any text set earlier.
     */
    public void hideSystemUnavailable() {
        getView().findViewById(R.id.system_unavailable_root).setVisibility(View.GONE);
    }

}
