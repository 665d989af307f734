/*
 * Shows registration help with a local and an international phone number. onCreate underlines both
 * numbers. The click handlers, wired by the generated view binding, either close the screen or
 * open the dialer with the matching number from string resources. Session tracking is on only
 * while a presenter exists and reports an active session.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

public class RegistrationHelpActivity extends BaseSessionActivity<HelpPresenter> {

    @BindView(R.id.local_number)
    TextView localNumber;
    @BindView(R.id.international_number)
    TextView internationalNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing the flag keeps the paint flags already set and only adds the underline.
        localNumber.setPaintFlags(localNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        internationalNumber.setPaintFlags(internationalNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void injectDependencies() {
        AuthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseAuthenticatedModule(new PresentationProviders(this, this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.close_help)
    public void onCloseClick(){
        finish();
    }

    @OnClick(R.id.call_local)
    public void onCallLocalClick() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call; the
        // string resource is parsed as the intent's data URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.local_call_number)));
        startActivity(intent);
    }

    @OnClick(R.id.call_international)
    public void onCallInternationalClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.international_call_number)));
        startActivity(intent);
    }

    @Override
    protected boolean isSessionTracked() {
        // The presenter is cast to BasePresenter, so the injected presenter must be one; with no
        // presenter yet, tracking is off.
        BasePresenter presenter = (BasePresenter) getPresenter();
        return presenter != null && presenter.isSessionActive();
    }

}
