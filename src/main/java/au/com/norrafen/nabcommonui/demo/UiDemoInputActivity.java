/*
 * Demo of the input widgets: after binding it sets hint text on both search views and a hint
 * color. The form field then shows a fixed error message whenever the keyboard's Done action
 * fires.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.AppResources;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UiDemoInputActivity extends AppCompatActivity {
	/**
	 * Fields are package-private so the generated binding can assign them.
	 */
	@BindView(AppResources.Id.nab_search_view)
	NabSearchView mNabSearchView;

	@BindView(AppResources.Id.nab_search_action_view)
	NabSearchActionView mNabSearchActionView;

	@BindView(AppResources.Id.form_input_edit_text)
	FormInputEditText formInputEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_ui_demo_input);
		ButterKnife.bind(this);
		mNabSearchView.setSearchHint("Simple search hint");
		mNabSearchView.setSearchHintTextColor(AppResources.ColorResources.grey_b5);
		mNabSearchActionView.setSearchHint("Action search hint");
		mNabSearchView.setSearchHintTextColor(AppResources.ColorResources.grey_b5);
		formInputEditText.getEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// Only IME_ACTION_DONE shows the error; other actions pass through unchanged.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					formInputEditText.showError("The quick brown fox jumps over the lazy dog");
				}
				// Returning false leaves the action unconsumed, so the editor's default handling,
				// such as closing the keyboard on Done, still runs.
				return false;
			}
		});
	}
}
