/*
 * Fills three tab views from the inflated layout. Each gets its own TwoColumnRowList of rows built
 * with TwoColumnRow.Builder and passed to setTabDataSource. The first two views get identical
 * two-row lists: a plain label, then a label with font values, drawable resources for label and
 * value style, and a value content description. The third gets four rows, and only the second of
 * these is styled.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;
import au.com.norrafen.nabcommonui.view.widget.TwoColumnRowList;

public class TabLayoutActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ui_demo_tablayout);
    // The setup calls must follow setContentView, because each looks up its view by id in the
    // inflated layout.
    setupFirstTabLayout();
    setupSecondTabLayout();
    setupThirdTabLayout();

  }
  private void setupFirstTabLayout(){
    NabTabLayoutView tabView = findViewById(R.id.nabTabLayout0);
    TwoColumnRowList dataSource = new TwoColumnRowList();
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Transaction")
        .build());
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Scheduled")
        .setLabelFont(15)
        .setValueFont(8)
        .setLabelStyle(R.drawable.ic_form_error)
        .setValueContentDescription("Warning! You do not have any scheduled payments")
        .setValueStyle(R.drawable.ic_form_error)
        .build());
    // Each view gets a freshly built list, so no row list is shared between the three tab views.
    tabView.setTabDataSource(dataSource);
  }

  private void setupSecondTabLayout(){
    NabTabLayoutView tabView = findViewById(R.id.nabTabLayout);
    TwoColumnRowList dataSource = new TwoColumnRowList();
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
      .setLabel("Transaction")
      .build());
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
      .setLabel("Scheduled")
      .setLabelFont(15)
      .setValueFont(8)
      .setLabelStyle(R.drawable.ic_form_error)
      .setValueContentDescription("Warning! You do not have any scheduled payments")
      .setValueStyle(R.drawable.ic_form_error)
      .build());
    tabView.setTabDataSource(dataSource);
  }


  private void setupThirdTabLayout(){
    NabTabLayoutView tabView = findViewById(R.id.nabTabLayout2);
    TwoColumnRowList dataSource = new TwoColumnRowList();
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Tab 1")
        .build());
    // Only this row is styled. The others set just a label and leave every other setting at the
    // builder's defaults.
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Tab 2")
        .setLabelStyle(R.drawable.ic_form_error)
        .setValueContentDescription("Warning! You do not have any scheduled payments")
        .setValueStyle(R.drawable.ic_form_error)
        .build());
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Tab 3")
        .build());
    dataSource.addRow(
      new TwoColumnRowList.TwoColumnRow.Builder()
        .setLabel("Tab 4")
        .build());
    tabView.setTabDataSource(dataSource);
  }
}
