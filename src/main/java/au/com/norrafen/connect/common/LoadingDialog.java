/*
 * Dialog fragment that shows a message from the view_loading_dialog layout in an untitled window
 * with a transparent background. onCreateDialog drops the title, and onCreateView then inflates
 * and binds the layout and clears the window background. show, onDismiss and
 * dismissAllowingStateLoss keep a showing flag in step with the fragment.
 */
package au.com.norrafen.connect.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoadingDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog adds the view itself;
        // binding has to follow inflation so messageTextView is set before the message is applied.
        View view = inflater.inflate(au.com.norrafen.mobile.android.nabconnect.R.layout.view_loading_dialog, container, false);
        ButterKnife.bind(this, view);

        if (message != null) {
            messageTextView.setText(message);
        }

        //remove the background frame of dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void dismissAllowingStateLoss() {
        showing = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show has queued the transaction, so the flag marks the request, not that
        // the dialog is already on screen.
        showing = true;
    }

    private boolean showing;
    private String message;

    @BindView(R.id.message)
    TextView messageTextView;
}
