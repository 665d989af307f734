/*
 * Opens a time picker dialog. A click listener for the open_timepicker view is passed to i.a, and
 * each click creates a new NabTimePickerFragmentDialog and shows it through the support fragment
 * manager.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.widget.NabTimePickerFragmentDialog;

import com.appdynamics.eumagent.runtime.i;

public class TimePickerActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ui_demo_timepicker);

    i.a(findViewById(R.id.open_timepicker), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        NabTimePickerFragmentDialog timePicker = new NabTimePickerFragmentDialog();
        // A null tag means the dialog cannot later be looked up by tag in the fragment manager.
        timePicker.show(fm, null);
      }
    });
  }
}
