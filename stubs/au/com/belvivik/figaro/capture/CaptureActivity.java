/*
 * Stand-in for the Figaro QR scanner (au.com.belvivik.figaro.capture.CaptureActivity), a
 * third-party camera library that can't be had here. Instead of reading the camera, it lets the
 * QR payload be typed or pasted, and answers the way its callers expect: RESULT_OK (-1) with the
 * payload as a one-element String[] under "SCAN_RESULT", or -2 when cancelled.
 */
package au.com.belvivik.figaro.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    public static final int RESULT_SCAN_CANCELLED = -2;

    private EditText payloadInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView instruction = new TextView(this);
        String text = getIntent().getStringExtra("SCAN_SCREEN_INSTRUCTION");
        instruction.setText(text != null ? text : "Enter the QR code content");
        root.addView(instruction);

        payloadInput = new EditText(this);
        root.addView(payloadInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> deliver(payloadInput.getText().toString()));
        root.addView(done);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> cancel());
        root.addView(cancel);

        setContentView(root);
    }

    /**
     * Returns the payload the way the scanner does: its segments under SCAN_RESULT.
     */
    public void deliver(String payload) {
        Intent data = new Intent();
        data.putExtra("SCAN_RESULT", new String[]{payload});
        setResult(RESULT_OK, data);
        finish();
    }

    public void cancel() {
        setResult(RESULT_SCAN_CANCELLED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }
}
