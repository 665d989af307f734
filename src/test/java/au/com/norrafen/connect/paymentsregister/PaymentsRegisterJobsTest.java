/*
 * Drives the payments register end to end from the hub that StandIn's bank logs into with PIN
 * 2580. It touches views and then checks both what the screens show and what the bank's
 * requests.log records. The first test is one long path whose steps rely on the state earlier
 * steps left. The badge count read at the start is what the filtered register must match at the
 * end, and the register list found once is reused after other screens were opened. The second test
 * lowers the register limit to 10, and the third writes the information screen's intent to a
 * Parcel. rows, text and fling are small helpers over the register's views.
 */
package au.com.norrafen.connect.paymentsregister;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ui.NabConnectTabView;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentCannotAuthoriseActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentHistoryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentInformationActivity;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payments register on the Payments tab of the hub that the app's own PIN login opens, against the
 * stand-in bank, touched as a finger would on a phone: the tab's badge counts the payments awaiting my
 * authorisation; the register is paged, a ticked payment goes to the review; a payment's summary offers
 * Authorise and its history; a payroll's information pages its transactions; the filter narrows the
 * register to the payments I can authorise; back on the hub offers to log out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsRegisterJobsTest {

    @Test
    public void registerPagedTickedToReviewSummaryHistoryPayrollInformationPagedFilteredThenBackLogsOut() {
        StandIn bank = StandIn.start();
        AppCompatActivity hub = (AppCompatActivity) bank.registerDevice("2580").logIn("2580");
        NabConnectTabView tab = hub.findViewById(R.id.tab_payments);
        // The badge is read only once it holds nothing but digits, since parseInt would throw on
        // an empty or non-numeric badge.
        until("the badge", () -> tab.getBadgeText() != null && tab.getBadgeText().toString().matches("[0-9]+"));
        // awaiting is kept for the last step, where the register filtered to authorisable payments
        // must list exactly this many.
        int awaiting = Integer.parseInt(tab.getBadgeText().toString());

        // The register's first page of 25 under its title, count and filter; the end of the list loads the next.
        touch(hub, R.id.tab_payments);
        // rows counts data rows only, so 25 here is the first page itself without header or
        // footer.
        until("the first page", () -> rows(hub) == 25);
        RecyclerView list = hub.findViewById(R.id.list_view_payments);
        // The row must be in the window now; the same row is ticked later, after the second page
        // has loaded.
        rowInWindow(list, "Sweep 27");
        snapshot(hub.getWindow().getDecorView(), "payments_register");
        assertEquals("All payments", text(hub, R.id.payments_list_title));
        assertTrue(text(hub, R.id.txt_payments_list_selected).matches(".*[0-9]+.*"));
        // A processed payment's row, reusing another's, hides the "0 of 1 authorisations" of a payment that awaits it.
        assertFalse(rowInWindow(list, "Sweep 26").findViewById(R.id.txt_payment_require_auth_text_need_auth).isShown());
        // One fling to the end is what triggers the next page. The wait below needs both more than
        // 25 rows and a page=2 request in the log, so the extra rows are known to come from that
        // request.
        fling(list);
        until("the second page", () -> rows(hub) > 25 && bank.read("requests.log").contains("&page=2&"));

        // A ticked payment goes to the review.
        CheckBox tick = rowInWindow(list, "Sweep 27").findViewById(R.id.checkbox_authorise);
        // The tick is asserted before Authorise is touched, so a failure here points at the
        // checkbox rather than at the review.
        touch(tick);
        assertTrue(tick.isChecked());
        touch(hub, R.id.btn_authorise);
        // The review's PAYMENT_DETAILS extra is a string key, which the next line resolves through
        // the app's object registry into the list of reviewed payments.
        Intent review = next(PaymentsAuthorisationActivity.class);
        // Why a payment cannot be authorised (nothing in the app opens it; given the reviewed payment): its history.
        List<PaymentDetails> reviewed = ConnectApplication.appComponent.getObjectRegistry()
                .retrieve(review.getStringExtra("PAYMENT_DETAILS"));
        // The screen is opened directly with the first reviewed payment under payment_details, a
        // different key from the review's PAYMENT_DETAILS.
        PaymentCannotAuthoriseActivity why = open(new Intent(hub, PaymentCannotAuthoriseActivity.class)
                .putExtra("payment_details", reviewed.get(0)));
        snapshot(why.getWindow().getDecorView(), "payment_cannot_authorise");
        touch(why, R.id.history_card);
        follow(PaymentHistoryActivity.class);

        // A payment's summary offers Authorise and its history.
        touch(rowInWindow(list, "Savings top-up").findViewById(R.id.payment_content));
        // The hub's register list found earlier is still the one touched here, since the hub stays
        // underneath the other screens.
        PaymentSummaryActivity summary = follow(PaymentSummaryActivity.class);
        // The snapshot waits until Authorise is shown, so the captured summary includes the
        // button.
        until("Authorise", () -> summary.findViewById(R.id.authorise_button).isShown());
        snapshot(summary.getWindow().getDecorView(), "payment_summary");
        touch(summary, R.id.history_card);
        PaymentHistoryActivity history = follow(PaymentHistoryActivity.class);
        // The history is snapshotted only after its list's text contains Payment, so the image
        // shows loaded entries.
        until("the history", () -> texts(history.findViewById(R.id.list_payment_history)).contains("Payment"));
        snapshot(history.getWindow().getDecorView(), "payment_history");
        // The summary object kept from before is touched again after its history opened, and its
        // Authorise must still lead to the review.
        touch(summary, R.id.authorise_button);
        next(PaymentsAuthorisationActivity.class);

        // The payroll's information lists its 28 credits 25 at a time; the end of the list loads the rest.
        touch(rowInWindow(list, "Wages").findViewById(R.id.payment_content));
        touch(follow(PaymentSummaryActivity.class), R.id.information_card);
        RecyclerView credits = follow(PaymentInformationActivity.class).findViewById(R.id.list_payment_information);
        until("the information", () -> texts(credits).contains("Wages"));
        snapshot(credits, "payment_information");
        rowInWindow(credits, "Ella Nguyen");
        // shown is taken before the fling, so the wait below requires exactly five new items
        // rather than any growth.
        int shown = credits.getAdapter().getItemCount();
        fling(credits);
        // The last four credits, and a closing line with the date.
        until("the next page", () -> credits.getAdapter().getItemCount() == shown + 5);
        // The information's next page is requested as pageNum=1 with pageSize 25 and answered 200,
        // while the register's second page went out as page=2.
        assertTrue(bank.read("requests.log").contains("/transactions?pageSize=25&pageNum=1 -> 200"));
        rowInWindow(credits, "Grace Walker");

        // Filtered to the payments I can authorise: as many as the badge counts.
        touch(hub, R.id.btn_payments_list_filter);
        // The register is the fragment tagged CURRENT_FRAGMENT, and its filter sheet is its first
        // child fragment. That is why the wait checks that the child list is not empty before
        // get(0) is taken.
        Fragment register = hub.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT");
        until("the filters", () -> !register.getChildFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) register.getChildFragmentManager().getFragments().get(0);
        snapshot(sheet.getDialog().getWindow().getDecorView(), "payments_register_filter");
        touch(rowInWindow(sheet.getDialog().findViewById(R.id.view_payment_filter_list), "Payments I can authorise"));
        // The filtered register must hold as many rows as the badge counted, and the log must show
        // the AUTHORISABLE filter was sent; both must hold.
        until("the payments I can authorise", () -> rows(hub) == awaiting
                && bank.read("requests.log").contains("selectedShowMeType=AUTHORISABLE"));
        assertEquals("Payments I can authorise", text(hub, R.id.payments_list_title));

        // Back on the hub shows a dialog; its positive button logs out, which opens
        // UserOptionsActivity and leaves the hub finishing.
        hub.onBackPressed();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        follow(UserOptionsActivity.class);
        assertTrue(hub.isFinishing());
    }

    /**
     * A register limit under 25 (here 10) is both the page size and the most payments ticked at once: the end of
     * the list still loads the next page, and a tick beyond the limit is undone with the limit's alert, the count
     * staying at the limit.
     */
    @Test
    public void aLimitOfTenPagesByTenAndRefusesAnEleventhTick() {
        StandIn bank = StandIn.start();
        AppCompatActivity hub = (AppCompatActivity) bank.registerDevice("2580").logIn("2580");
        // The limit is set after login but before the Payments tab is touched, so the register's
        // first load is already made with 10.
        ConnectApplication.appComponent.getConfiguration().setPaymentRegisterLimit(10);
        touch(hub, R.id.tab_payments);
        until("the first page", () -> rows(hub) == 10);
        RecyclerView list = hub.findViewById(R.id.list_view_payments);
        fling(list);
        until("the second page", () -> rows(hub) > 10 && bank.read("requests.log").contains("&page=2&"));
        // total joins every digit in the selected-count text into one number, so the text must
        // hold just one number for this to be the payment count.
        int total = Integer.parseInt(text(hub, R.id.txt_payments_list_selected).replaceAll("\\D", ""));
        // Each pass flings once and checks again, so pages keep loading until the list holds every
        // payment and the tick loop can reach past ten rows.
        until("every page", () -> {
            fling(list);
            return rows(hub) == total;
        });

        CheckBox last = null;
        int ticked = 0;
        // The loop stops at eleven ticks or at the end of the list; a row is skipped when its
        // checkbox is missing or not shown.
        for (int i = 0; ticked < 11 && i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled first, because
            // findViewHolderForAdapterPosition gives null for a position with no laid-out view.
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            last = holder == null ? null : holder.itemView.findViewById(R.id.checkbox_authorise);
            if (last != null && last.isShown()) {
                touch(last);
                ticked++;
            }
        }
        // Exactly eleven touches were made, and last is the eleventh checkbox, which must end
        // unticked after the limit's alert.
        assertEquals(11, ticked);
        assertFalse(last.isChecked());
        assertTrue(dialogText().contains("You can't select any more payments at once."));
        // The button still counts 10, so the refused eleventh tick never raised the count.
        assertEquals("Authorise 10 payments", text(hub, R.id.btn_authorise));
    }

    /** A payment's information opens with its details in the intent, which Android sends through a Parcel. */
    @Test
    public void theInformationScreensIntentGoesThroughAParcel() {
        StandIn bank = StandIn.start();
        AppCompatActivity hub = (AppCompatActivity) bank.registerDevice("2580").logIn("2580");
        touch(hub, R.id.tab_payments);
        touch(rowInWindow(hub.findViewById(R.id.list_view_payments), "Wages").findViewById(R.id.payment_content));
        touch(follow(PaymentSummaryActivity.class), R.id.information_card);
        // Writing the intent to a Parcel fails if any extra, the payment details included, cannot
        // be parcelled; a dataSize above 0 shows something was written.
        Parcel parcel = Parcel.obtain();
        follow(PaymentInformationActivity.class).getIntent().writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        // The obtained Parcel is handed back once it has been read.
        parcel.recycle();
    }

    /** The payments the register lists. */
    private static int rows(Activity hub) {
        RecyclerView list = hub.findViewById(R.id.list_view_payments);
        // Gives -1 while the list or its adapter is not there yet, so conditions like rows(hub) ==
        // 25 stay false instead of throwing while the tab loads.
        return list == null || list.getAdapter() == null ? -1 : ((HeaderFooterAdapter) list.getAdapter()).getDataCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger flings the list, in its window, to its end. */
    private static void fling(RecyclerView list) {
        // 100000 pixels is far past anything laid out here, so one call reaches the current end of
        // the list; settle follows before the caller checks the result.
        list.scrollBy(0, 100_000);
        settle();
    }
}
