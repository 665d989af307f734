/*
 * Shows the help menu for a signed-in user. onViewCreated rebuilds the list of help entries,
 * leaving out forgot-PIN when the reset-user toggle is on, and sets a vertical layout manager.
 * onResume wraps that list in a fresh HelpListAdapter whose clicks go to the host activity, then
 * passes this fragment to the host's onFragmentAction if the host implements FragmentAction. The
 * host captured in onAttach is held only weakly.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.FragmentAction;
import au.com.norrafen.connect.common.ResourceMessage;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.help.presentation.di.DaggerHelpComponent;
import au.com.norrafen.connect.help.presentation.di.providers.Dependencies;
import au.com.norrafen.connect.help.presentation.presenter.PresenterBase;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoggedInHelpFragment extends BaseFragment<PresenterBase> {
    /**
     * Has no initializer here and is read in onViewCreated without a null check, so it must be set
     * before the view is created.
     */
    FeatureToggles featureToggles;

    @BindView(R.id.list_view_help)
    RecyclerView helpListView;

    /**
     * Starts as an empty reference so get() returns null when the host is not a FragmentAction;
     * the weak reference does not keep the host alive.
     */
    private WeakReference<FragmentAction> listenerRef = new WeakReference<>(null);

    private List<ResourceMessage> helpItems = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again on the same fragment instance, so the list is cleared first
        // to avoid duplicate entries.
        helpItems.clear();
        // Each entry takes a drawable, a string resource, a label resolved now with getString, and
        // a number; the order here is the row order on screen. The FAQ entry uses a separate
        // accessibility string as its label.
        helpItems.add(new ResourceMessage(R.drawable.contact_us_icn, R.string.contact_option, getString(R.string.contact_option), 1));
        helpItems.add(new ResourceMessage(R.drawable.faq_icn, R.string.faq_option, getString(R.string.faq_option_accessibility), 2));
        helpItems.add(new ResourceMessage(R.drawable.change_pin_icn, R.string.change_pin_option, getString(R.string.change_pin_option), 4));

            // With the toggle on the list has 9 rows; with it off the forgot-PIN row makes 10,
            // fourth from the top.
            if (!featureToggles.getResetUser().getEnabled()) {
                helpItems.add(new ResourceMessage(R.drawable.forgot_pin_icn, R.string.forgot_pin_option, getString(R.string.forgot_pin_option), 5));
            }

        helpItems.add(new ResourceMessage(R.drawable.deactivate_device_icn, R.string.deactivate_device_option, getString(R.string.deactivate_device_option), 6));
        helpItems.add(new ResourceMessage(R.drawable.tnc_icn, R.string.terms_option, getString(R.string.terms_option), 7));
        helpItems.add(new ResourceMessage(R.drawable.privacy_icn, R.string.privacy_option, getString(R.string.privacy_option), 8));
        helpItems.add(new ResourceMessage(R.drawable.ic_help_feedback_red, R.string.feedback_option, getString(R.string.feedback_option), 9));
        helpItems.add(new ResourceMessage(R.drawable.about_icn, R.string.about_app_option, getString(R.string.about_app_option), 10));
        helpItems.add(new ResourceMessage(R.drawable.logout_icn, R.string.logout_option, getString(R.string.logout_option), 11));

        helpListView.scrollToPosition(0);
        // The list is scrolled to the top before any layout manager or adapter is set; the adapter
        // arrives later in onResume.
        helpListView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    @Override
    protected void initPresenter() {
        DaggerHelpComponent.builder().applicationComponent(ConnectApplication.appComponent)
                .dependencies(new Dependencies(this, this)).build().injectLoggedInHelp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter on every resume shows the entries built in onViewCreated.
        HelpListAdapter adapter = new HelpListAdapter(getActivity());
        // The host activity must implement OnItemClickListener, or this cast throws a
        // ClassCastException.
        adapter.setOnItemClickListener((HelpListAdapter.OnItemClickListener) getActivity());
        adapter.setItems(helpItems);
        helpListView.setAdapter(adapter);

        // Runs after the adapter is attached, so the host receives the fragment with its list
        // already set up.
        FragmentAction listener = listenerRef.get();
        if (listener != null) {
            listener.onFragmentAction(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logged_in_help;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentAction) {
            listenerRef = new WeakReference<>((FragmentAction) context);
        }
    }

}
