/*
 * Shows the terms and conditions screen. The text stored in the layout's weblink view is parsed as
 * HTML and its links made tappable, and the action bar's up arrow closes the activity.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class TermsAndConditionsActivity extends BaseHelpActivity<HelpPresenter> {

    @BindView(R.id.weblink)
    TextView termsAndConditionsText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_and_conditions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so an action bar must be present.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout text is read back, converted from HTML markup to styled text with link spans,
        // and written over the original; toString() drops existing spans, so the markup must be
        // literal text in the layout string.
        termsAndConditionsText.setText(Html.fromHtml(termsAndConditionsText.getText().toString()));
        // Without LinkMovementMethod the link spans are drawn but do not respond to taps.
        termsAndConditionsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void injectDependencies() {
        //initialize dagger component
        AuthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseAuthenticatedModule(new PresentationProviders(this, this))
                .build()
                .inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // No break or return follows, so after finish() the item still goes to the superclass
            // handler.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
