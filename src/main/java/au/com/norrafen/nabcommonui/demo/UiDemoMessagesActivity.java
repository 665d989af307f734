/*
 * Demo of MessagePanelView: a spinner lists six message type names, and choosing one passes its
 * position to the panel's setType.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import au.com.norrafen.nabcommonui.AppResources;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class UiDemoMessagesActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Order matters: the spinner position is passed as the type, so Info is 0 and Solid Info is 5.
	 */
	String[] messageTypes = {"Info", "Alert", "Error", "Success", "Legal", "Solid Info"};

	@BindView(2131492991)
	MessagePanelView mMessagePanelView;

	@BindView(2131493111)
	AppCompatSpinner mOptionSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_ui_demo_messages);
		ButterKnife.bind(this);
		populateSpinner();
	}

	private void populateSpinner() {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, messageTypes);
		mOptionSpinner.setAdapter(spinnerAdapter);
		// The activity itself is the listener, so the panel's type follows each selection.
		mOptionSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mMessagePanelView.setType(position);
	}

	/**
	 * Nothing to do here; the panel keeps its last type.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
