/*
 * Shows two TextViews whose text comes from ImageTextBuilder. Both use the same text style and
 * external-link icon, and they differ only in the Alignment value, LEFT or RIGHT.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.util.ImageTextBuilder;

public class TextWithImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_demo_text);

        ((TextView)findViewById(R.id.text_with_image_left))
                .setText(new ImageTextBuilder(this)
                        .setText("Text with image on left")
                        .setIconRes(R.drawable.ic_external_link_red)
                        .setAlignment(ImageTextBuilder.Alignment.LEFT)
                        .build());


        ((TextView)findViewById(R.id.text_with_image_right))
                .setText(new ImageTextBuilder(this)
                        .setText("Text with image on right")
                        .setIconRes(R.drawable.ic_external_link_red)
                        .setAlignment(ImageTextBuilder.Alignment.RIGHT)
                        .build());
    }

}
