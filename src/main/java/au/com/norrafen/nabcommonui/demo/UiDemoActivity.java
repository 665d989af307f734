/*
 * Entry screen of the UI demo. It inflates a menu layout and lets ButterKnife wire the eight
 * @OnClick handlers. Each handler starts one demo activity with an explicit Intent, leaving this
 * screen on the back stack.
 */
package au.com.norrafen.nabcommonui.demo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.AppResources;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class UiDemoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_ui_demo);
		// Binding must follow setContentView, because the generated binding looks the button ids
		// up in the inflated layout and fails on any missing one.
		ButterKnife.bind(this);
	}

	/**
	 * The id must match a view in activity_ui_demo; the generated binding calls this method from a
	 * debounced click listener.
	 */
	@OnClick(AppResources.Id.demo_dialogs)
	public void onDialogsClicked() {
		startActivity(new Intent(this, UiDemoDialogsActivity.class));
	}

	@OnClick(AppResources.Id.demo_messages)
	public void onMessagesClicked() {
		startActivity(new Intent(this, UiDemoMessagesActivity.class));
	}

	@OnClick(AppResources.Id.demo_text)
	public void onTextClicked() {
		startActivity(new Intent(this, TextWithImageActivity.class));
	}

	@OnClick(AppResources.Id.demo_input)
	public void onInputClicked() {
		startActivity(new Intent(this, UiDemoInputActivity.class));
	}

	@OnClick(AppResources.Id.demo_tablayout)
	public void onTabLayoutClicked() {
		startActivity(new Intent(this, TabLayoutActivity.class));
	}

	@OnClick(AppResources.Id.demo_timepicker)
	public void onTimePickerClicked() {
		startActivity(new Intent(this, TimePickerActivity.class));
	}

	@OnClick(AppResources.Id.demo_swipe_to_delete)
	public void onSwipeToDeleteClicked() {
		startActivity(new Intent(this, SwipeToDeleteActivity.class));
	}

	@OnClick(AppResources.Id.demo_arc_progress_view)
	public void onArcProgressViewClicked() {
		startActivity(new Intent(this, ArcProgressActivity.class));
	}

}
