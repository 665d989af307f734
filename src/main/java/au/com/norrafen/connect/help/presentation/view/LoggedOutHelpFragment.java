/*
 * Shows the help menu before sign-in, in the dark row style. onViewCreated rebuilds a fixed list
 * of ten entries, picking one of two reset entries from a feature toggle, and sets a vertical
 * layout manager. onResume attaches a fresh adapter whose clicks go to the host activity, scrolls
 * to the top and moves accessibility focus to the heading. The heading is focused again once the
 * screen's animation ends.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ResourceMessage;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.help.presentation.di.DaggerHelpComponent;
import au.com.norrafen.connect.help.presentation.di.providers.Dependencies;
import au.com.norrafen.connect.help.presentation.presenter.PresenterBase;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class LoggedOutHelpFragment extends BaseFragment<PresenterBase> {

    /**
     * Read in onViewCreated without a null check, so it must be set by then.
     */
    FeatureToggles featureToggles;

    @BindView(R.id.list_view_help)
    RecyclerView helpListView;

    private List<ResourceMessage> helpItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logged_out_help;
    }

    @Override
    protected void initPresenter() {
        //initialize dagger component
        DaggerHelpComponent.builder().applicationComponent(ConnectApplication.appComponent).dependencies(new Dependencies(this, this)).build().injectLoggedOutHelp(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because onViewCreated can run again on the same instance, which would
        // otherwise append a second copy of every entry.
        helpItems.clear();
        // Unlike the signed-in list, this one starts with the transaction signing entry, uses the
        // white icons and has no log out entry.
        helpItems.add(new ResourceMessage(R.drawable.transaction_signing_icn, R.string.tsc_option, getString(R.string.tsc_option), 0));
        helpItems.add(new ResourceMessage(R.drawable.white_contact_us_icn, R.string.contact_option, getString(R.string.contact_option), 1));
        helpItems.add(new ResourceMessage(R.drawable.white_faq_icn, R.string.faq_option, getString(R.string.faq_option_accessibility), 2));
        helpItems.add(new ResourceMessage(R.drawable.white_change_pin_icn, R.string.change_pin_option, getString(R.string.change_pin_option), 4));

        // Either branch adds one entry in fifth place, so the list always has ten rows; only the
        // string and the number differ, 12 when the toggle is on and 5 when it is off.
        if (featureToggles.getResetUser().getEnabled()) {
            helpItems.add(new ResourceMessage(R.drawable.white_forgot_pin_icn, R.string.CT0137, getString(R.string.CT0137), 12));
        } else {
            helpItems.add(new ResourceMessage(R.drawable.white_forgot_pin_icn, R.string.forgot_pin_option, getString(R.string.forgot_pin_option), 5));
        }
        helpItems.add(new ResourceMessage(R.drawable.white_deactivate_device_icn, R.string.deactivate_device_option, getString(R.string.deactivate_device_option), 6));
        helpItems.add(new ResourceMessage(R.drawable.white_tnc_icn, R.string.terms_option, getString(R.string.terms_option), 7));
        helpItems.add(new ResourceMessage(R.drawable.white_privacy_icn, R.string.privacy_option, getString(R.string.privacy_option), 8));
        helpItems.add(new ResourceMessage(R.drawable.ic_help_feedback_white, R.string.feedback_option, getString(R.string.feedback_option), 9));
        helpItems.add(new ResourceMessage(R.drawable.white_about_icn, R.string.about_app_option, getString(R.string.about_app_option), 10));
        helpListView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();

        HelpListAdapter adapter = new HelpListAdapter(getActivity());
        // The dark layout keeps the divider on every row, the last one included.
        adapter.setLayoutRes(R.layout.view_help_item_dark);
        // The host activity must implement OnItemClickListener, or this cast throws a
        // ClassCastException.
        adapter.setOnItemClickListener((HelpListAdapter.OnItemClickListener) getActivity());
        adapter.setItems(helpItems);
        helpListView.setAdapter(adapter);

        // The scroll is reset after the adapter is set, so every resume opens at the first entry.
        helpListView.scrollToPosition(0);

        // The heading is looked up in the activity's view tree, not the fragment's own view;
        // onAnimationEnded repeats the same focus.
        AccessibilityUtils.focusView(getActivity().findViewById(R.id.more_heading));
    }

    @Override
    protected void onAnimationEnded() {
        AccessibilityUtils.focusView(getActivity().findViewById(R.id.more_heading));
    }
}
