/*
 * Demo of the shared loading dialog: a button shows one non-cancelable LoadingDialogFragment with
 * a message, then schedules its dismissal 3 seconds later; onDestroy dismisses it and clears the
 * field.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.AppResources;
import au.com.norrafen.nabcommonui.dialog.LoadingDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class UiDemoDialogsActivity extends AppCompatActivity {

	@BindView(AppResources.Id.demo_content)
	View mContent;

	private LoadingDialogFragment loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_ui_demo_dialogs);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog = dismissLoadingDialog(loadingDialog);
	}

	@OnClick(AppResources.Id.demo_progress_spinner)
	public void onProgressSpinnerClicked() {
		// Show spinner
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog();
		}

		loadingDialog.setMessage("Loading for 3 seconds...");

		// The fragment's own showing flag stops a second click from adding it twice; after a
		// dismiss the flag is false, so the same instance is shown again.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show(getSupportFragmentManager(), "LOADING_DIALOG");
		}

		// Dismiss 3 seconds later
		mContent.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reads the field when it runs, so after onDestroy it gets null and does nothing;
				// each click posts its own runnable, so the earliest pending one closes the
				// dialog.
				dismissLoadingDialog(loadingDialog);
			}
		}, 3000);
	}


	/**
	 * Dismisses only while shown and attached, and always returns null so a caller can clear its
	 * reference in one assignment.
	 */
	private static LoadingDialogFragment dismissLoadingDialog(LoadingDialogFragment loadingDialog) {
		if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.isAdded()) {
			loadingDialog.dismissAllowingStateLoss();
		}
		return null;
	}

	private static LoadingDialogFragment createLoadingDialog() {
		LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
		loadingDialog.setCancelable(false);
		return loadingDialog;
	}
}
