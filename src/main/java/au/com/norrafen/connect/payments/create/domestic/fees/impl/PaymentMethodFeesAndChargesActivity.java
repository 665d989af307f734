/*
 * Shows a fixed fees and charges screen of three text paragraphs with a close button in the action
 * bar. It builds its component from the app-wide component, takes a presenter from it and has the
 * component inject it. The activity itself serves as the screen's view and listener. After the
 * layout is set, onPostSetContent styles the action bar and fills the paragraphs from string
 * resources. The close button ends the screen with RESULT_OK.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.impl;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;
import au.com.norrafen.connect.payments.create.domestic.fees.di.DaggerFeesComponent;
import au.com.norrafen.connect.payments.create.domestic.fees.di.FeesComponent;
import au.com.norrafen.connect.payments.create.domestic.fees.di.FeesModule;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class PaymentMethodFeesAndChargesActivity extends IdleTimeoutActivity<FeesFeature.FeesPresenter, FeesFeature.FeesInteractor, FeesComponent> implements FeesFeature.FeesListener, FeesFeature.FeesView {

    @BindView(R.id.payment_method_fees_and_charges_1)
    TextView mParagraph1TextView;

    @BindView(R.id.payment_method_fees_and_charges_2)
    TextView mParagraph2TextView;

    @BindView(R.id.payment_method_fees_and_charges_3)
    TextView mParagraph3TextView;

    /**
     * ConnectApplication.appComponent must be set before this runs; if it is null, the builder
     * throws NullPointerException.
     */
    @NonNull
    @Override
    protected FeesComponent createComponent() {
        return DaggerFeesComponent.builder()
                .applicationComponent(ConnectApplication.appComponent)
                .feesModule(new FeesModule())
                .build();
    }

    /**
     * Each call gets a new presenter from the component.
     */
    @NonNull
    @Override
    protected FeesFeature.FeesPresenter createPresenter(@NonNull FeesComponent feesComponent) {
        return feesComponent.getPresenter();
    }

    @Override
    protected void injectComponent(@NonNull FeesComponent feesComponent) {
        feesComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_method_fees_and_charges;
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);

        // getSupportActionBar returns null when the theme supplies no action bar, and the styling
        // is skipped then.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // The up button shows a close icon and a close description; presses are handled in
            // onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.close_icn, null));
            actionBar.setHomeActionContentDescription(R.string.home_close);
        }

        // Html.fromHtml renders markup in the string, and the separate content description gives
        // screen readers their own text.
        mParagraph1TextView.setText(Html.fromHtml(getString(R.string.CT0129_paragraph_1)));
        mParagraph1TextView.setContentDescription(getString(R.string.CT0129_paragraph_1_accessibility));

        mParagraph2TextView.setText(Html.fromHtml(getString(R.string.CT0129_paragraph_2)));
        mParagraph2TextView.setContentDescription(getString(R.string.CT0129_paragraph_2_accessibility));

        // getText keeps any styling spans in the resource, which getString would drop, before both
        // go to ViewUtils.linkifyText.
        CharSequence paragraph3 = getText(R.string.CT0129_paragraph_3);
        ViewUtils.linkifyText(mParagraph3TextView, paragraph3);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up/close finishes with RESULT_OK and returns true to consume the event; any other item
        // goes to the superclass.
        if (id == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
