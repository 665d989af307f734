/*
 * Shows a two-ring arc progress demo. onCreate only inflates the layout. Each onResume builds
 * fresh models, looks up the view, hands it the models and starts the animation, so the animation
 * is started again whenever the screen comes back to the foreground.
 */
package au.com.norrafen.nabcommonui.demo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.widget.NabArcProgressView;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressActivity extends AppCompatActivity {

    NabArcProgressView arcProgressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_demo_arc_progress_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<NabArcProgressView.ArcProgressModel> models = createModels();

        arcProgressView = (NabArcProgressView) findViewById(R.id.arc_progress_view);

        arcProgressView.setModels(models);
        arcProgressView.startProgressAnimation();
    }

    private List<NabArcProgressView.ArcProgressModel> createModels(){
        List<NabArcProgressView.ArcProgressModel> modelList = new ArrayList<>();
        // Outer ring at 80 and inner ring at 60, sharing one background colour. getDimension turns
        // each width resource into a float pixel size for the current screen density.
        modelList.add(new NabArcProgressView.ArcProgressModel(80,
                R.color.outer_progress_color,
                R.color.model_bg_color,
                getBaseContext().getResources().getDimension(R.dimen.outer_progress_width)));
        modelList.add(new NabArcProgressView.ArcProgressModel(60,
                R.color.inner_progress_color,
                R.color.model_bg_color,
                getBaseContext().getResources().getDimension(R.dimen.inner_progress_width)));
        return modelList;
    }
}
