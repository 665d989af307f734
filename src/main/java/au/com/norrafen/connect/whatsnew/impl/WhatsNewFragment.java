/*
 * Renders a single what's-new page. newInstance stores the title, image id, body and action-button
 * flag in the fragment arguments. onCreateView inflates the page, binds its views and fills them
 * from those arguments. A tap on the action button is forwarded to the PageActionListener held in
 * a plain field.
 */
package au.com.norrafen.connect.whatsnew.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

public class WhatsNewFragment extends Fragment {

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.image_view)
    ImageView mImageView;

    @BindView(R.id.body_tv)
    TextView mBodyTv;

    @BindView(R.id.action_button)
    Button mActionButton;

    /**
     * Held in a field, not in the arguments, so it is only set when the fragment is made through
     * newInstance; the click handler checks it for null.
     */
    private PageActionListener listener;

    public static WhatsNewFragment newInstance(PageActionListener listener, String title,
                                               int imageId, String body, boolean showActionButton) {
        WhatsNewFragment fragment = new WhatsNewFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("image_id", imageId);
        args.putString("body", body);
        args.putBoolean("show_action_button", showActionButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_new_page, container, false);
        ButterKnife.bind(this, view);

        // The arguments are present only for fragments built by newInstance; the keys read here
        // must match the ones written there.
        Bundle args = getArguments();
        mTitleTv.setText(args.getString("title"));
        mImageView.setImageResource(args.getInt("image_id"));
        mBodyTv.setText(args.getString("body"));
        // GONE, not INVISIBLE, so pages without the button do not reserve space for it.
        if (args.getBoolean("show_action_button")) {
            mActionButton.setVisibility(View.VISIBLE);
        } else {
            mActionButton.setVisibility(View.GONE);
        }

        i.a(mActionButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClicked();
                }
            }
        });

        return view;
    }

    /**
     * WhatsNewActivity implements this interface to close the screen with RESULT_OK when the
     * button is tapped.
     */
    interface PageActionListener {
        void onActionClicked();
    }
}
