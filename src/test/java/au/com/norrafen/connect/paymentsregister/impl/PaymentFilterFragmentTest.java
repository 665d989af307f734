package au.com.norrafen.connect.paymentsregister.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The register's filter sheet: all payments, or those I can authorise. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentFilterFragmentTest {

    @Test
    public void tickingTheCurrentFilterAndPickingTheOther() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentFilterFragment sheet = new PaymentFilterFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_FILTER_TYPE", PaymentsRegisterContract.PaymentFilter.AUTHORISABLE_PAYMENTS.getValue());
        sheet.setArguments(args);
        final PaymentsRegisterContract.PaymentFilter[] picked = new PaymentsRegisterContract.PaymentFilter[1];
        // The sheet holds its listener weakly, as it does the register screen, so the test keeps it.
        PaymentFilterFragment.OnFilterSelectedListener listener = filterType -> picked[0] = filterType;
        sheet.setListener(listener);
        sheet.show(activity.getSupportFragmentManager(), "filter");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getDialog().findViewById(R.id.view_payment_filter_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View all = list.getLayoutManager().findViewByPosition(0);
        View authorisable = list.getLayoutManager().findViewByPosition(1);
        assertEquals("All payments", ((TextView) all.findViewById(R.id.txt_payment_filter_option)).getText().toString());
        assertEquals(View.VISIBLE, authorisable.findViewById(R.id.tick_iv).getVisibility());
        assertEquals(View.INVISIBLE, all.findViewById(R.id.tick_iv).getVisibility());

        all.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT, picked[0]);
        java.lang.ref.Reference.reachabilityFence(listener);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("filter"));
    }
}
