package au.com.norrafen.connect.standin;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.rowInWindow;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.row;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.shown;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.touchRow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountCategory;
import au.com.norrafen.accountssdk.domain.AccountType;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.identity.presentation.view.OneTimePasswordActivity;
import au.com.norrafen.connect.identity.presentation.view.OtpPinEntryActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.receiver.EsgHeartbeatReceiver;
import au.com.norrafen.connect.receiver.NabConnectHeartbeatReceiver;
import au.com.norrafen.connect.settings.presentation.view.ChangePinActivity;
import au.com.norrafen.connect.settings.presentation.view.ChangePinConfirmationActivity;
import au.com.norrafen.connect.settings.presentation.view.ChangePinSuccessfulActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The jobs of a device that the stand-in bank registered behind the QR check, from LauncherActivity through the
 * PIN login, against the stand-in's data: the accounts summary, a group, the Credit cards group, the same accounts
 * through the accounts SDK's own calls, change PIN and logout, then transaction signing from the logged-out home; and the PIN login with the DAF login turned off,
 * whose sessions the heartbeats keep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisteredDeviceJobsTest {

    @Test
    public void accountsGroupChangePinLogoutThenSigning() {
        StandIn bank = StandIn.start();
        int earlier = bank.read("requests.log").length();
        // logIn returns the activity that its last follow opened, a PaymentsRegisterActivity, so
        // the cast holds.
        PaymentsRegisterActivity hub = (PaymentsRegisterActivity) bank.registerDevice("2580").logIn("2580");
        // With default options the PIN login goes through /init/auth; the second test shows the
        // path with standin.dafLogin off.
        assertTrue(requests(bank, earlier).contains("POST /init/auth?v=8 -> 200"));

        // The summary: the bank's accounts, the cheque account's pending 18.50 taken from its available balance only.
        RecyclerView accounts = hub.findViewById(R.id.recycler_view_accounts);
        // Waits until the rows are exactly these three accounts in this order and every balance
        // text ends in a digit, so no amount is parsed before the balances are filled in.
        waitFor(() -> texts(accounts, R.id.txt_account_name).equals(List.of("Business Card", "Business Cheque", "Business Saver"))
                && texts(accounts, R.id.txt_available_balance).stream().allMatch(balance -> balance.matches(".*\\d")));
        View cheque = row(accounts, R.id.txt_account_name, "Business Cheque");
        // BigDecimal.equals counts scale, and amount keeps the scale of the text, so both balances
        // must show two decimals. 1,018.50 minus 1,000.00 gives 18.50, which matches; 18.5 would
        // not.
        assertEquals(new BigDecimal("18.50"), amount(cheque, R.id.txt_current_balance).subtract(amount(cheque, R.id.txt_available_balance)));

        // A group of the customer's: its accounts alone.
        accounts.getChildAt(0).findViewById(R.id.layout_selected_group).performClick();
        Intent chooser = next(AccountGroupsActivity.class);
        Activity groups = open(chooser);
        RecyclerView groupRows = groups.findViewById(R.id.recycler_view_account_groups);
        waitFor(() -> texts(groupRows, R.id.txt_account_group_name).contains("Operating accounts"));
        row(groupRows, R.id.txt_account_group_name, "Operating accounts").performClick();
        // settle lets the click's work finish so the chooser's result intent is set before it is
        // read.
        settle();
        // The chooser's result goes to the hub under the intent that started it.
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        // The chosen group keeps the two domestic accounts and drops the card.
        waitFor(() -> texts(accounts, R.id.txt_account_name).equals(List.of("Business Cheque", "Business Saver")));
        // The built-in Credit cards group keeps the card (its gold type VCD), chosen by a finger.
        touch(rowInWindow(accounts, "Operating accounts").findViewById(R.id.layout_selected_group));
        chooser = next(AccountGroupsActivity.class);
        Activity cardGroups = open(chooser);
        // The built-in group is picked the same way, and its result reaches the hub by hand as
        // before.
        touch(rowInWindow(cardGroups.findViewById(R.id.recycler_view_account_groups), "Credit cards"));
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, shadowOf(cardGroups).getResultIntent());
        waitFor(() -> texts(accounts, R.id.txt_account_name).equals(List.of("Business Card")));
        snapshot(hub.getWindow().getDecorView(), "hub_credit_cards");

        // The accounts SDK's own calls read the same three accounts: two domestic, the card, each with its name, type and category.
        AccountsService sdk = ConnectApplication.appComponent.getAccountsService();
        // retrieveAccounts gives the flat list and getAccountsPerCategory splits it; only the
        // DOMESTIC and CARDS lists are read.
        List<Account> listed = sdk.retrieveAccounts().getResponse();
        Map<AccountCategory, List<Account>> byCategory = sdk.getAccountsPerCategory(listed);
        // Both sizes sit in one list, so one failure message shows both counts.
        assertEquals(List.of(2, 1), List.of(byCategory.get(AccountCategory.DOMESTIC).size(), byCategory.get(AccountCategory.CARDS).size()));
        // The card's details are fetched by its account token, and name, type and category are
        // joined into one string so a failure shows all three.
        Account details = sdk.retrieveAccountDetails(byCategory.get(AccountCategory.CARDS).get(0).getAccountIdentifier().getAccountToken()).getResponse();
        assertEquals("Business Card " + AccountType.VISA + " " + AccountCategory.CARDS,
                details.getAccountName() + " " + details.getType() + " " + details.getAccountCategory());

        // Change the PIN from the hub's help list, then log out.
        touch(hub, R.id.tab_more);
        touchRow(hub, R.id.list_view_help, "Change PIN");
        // Each PIN screen starts the next; from here on the PIN is 3691.
        typePin(follow(EnterCurrentPinActivity.class), "2580");
        typePin(follow(ChangePinActivity.class), "3691");
        typePin(follow(ChangePinConfirmationActivity.class), "3691");
        follow(ChangePinSuccessfulActivity.class).onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_done_action));
        // Done returns to the hub, and the logout below uses the hub activity already held.
        next(PaymentsRegisterActivity.class);
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_logout_action));
        UserOptionsActivity home = follow(UserOptionsActivity.class);
        // Logout reaches the bank asynchronously, so the log is polled until the request appears.
        waitFor(() -> requests(bank, earlier).contains("GET /nabc/nabc-user-service/users/logout -> 200"));

        // Signing typed values from the logged-out home, with the new PIN.
        touch(home, R.id.more_option);
        touchRow(home, R.id.list_view_help, home.getString(R.string.tsc_option));
        TransactionSigningActivity signing = follow(TransactionSigningActivity.class);
        touch(signing, R.id.transaction_manual_tab);
        snapshot(signing.getWindow().getDecorView(), "transaction_manual_entry");
        // The continue button stays hidden until the three values are typed.
        assertFalse("Continue on the empty form", shown(signing, R.id.continue_button));
        type(signing, R.id.first_transaction_input, "12345678");
        type(signing, R.id.second_transaction_input, "23456789");
        type(signing, R.id.third_transaction_input, "34567890");
        snapshot(signing.getWindow().getDecorView(), "transaction_manual_entry_typed");
        touch(signing, R.id.continue_button);
        // The signing PIN is the new 3691 set above, so signing depends on the change having been
        // kept.
        typePin(follow(OtpPinEntryActivity.class), "3691");
        OneTimePasswordActivity signed = follow(OneTimePasswordActivity.class);
        snapshot(signed.getWindow().getDecorView(), "transaction_signed");
        assertEquals("12345678", ((TextView) signed.findViewById(R.id.first_value)).getText().toString());
        String code = ((TextView) signed.findViewById(R.id.otp_text)).getText().toString();
        // The code is the assertion's message, and it must be exactly eight digits.
        assertTrue(code, code.matches("\\d{8}"));
    }

    @Test
    public void withTheDafLoginOffThePinLogsInThroughConnectAndTheHeartbeatsReachTheBank() {
        // Another option set is a different key in StandIn's map, so this starts its own server
        // with its own port and state folder.
        StandIn bank = StandIn.start("standin.dafLogin=off");
        int earlier = bank.read("requests.log").length();
        bank.registerDevice("2580").logIn("2580");
        // With the DAF login off, the PIN login authenticates through authenticate.do instead of
        // /init/auth.
        assertTrue(requests(bank, earlier).contains("POST /auth/nabclogin/authenticate.do -> 200"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps the intent it was made from, and that intent's
            // component names the receiver the alarm would start.
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(NabConnectHeartbeatReceiver.class.getName()) || receiver.equals(EsgHeartbeatReceiver.class.getName())) {
                // Only the two heartbeat receivers' alarms are fired; other scheduled alarms are
                // left alone.
                alarms.fireAlarm(alarm);
            }
        }
        // Both heartbeat requests must appear in the log after earlier, each answered 200; the
        // wait polls until both are there.
        waitFor(() -> requests(bank, earlier).contains("GET /nabc/nabc-session-service/healthcheck -> 200")
                && requests(bank, earlier).contains("GET /init/heartbeat?v=1 -> 200"));
    }

    /** The requests that the stand-in got after the earlier ones (its requests.log, that long). */
    private static String requests(StandIn bank, int earlier) {
        // If requests.log was 4,000 characters long when earlier was taken, this returns only what
        // was written after those characters.
        return bank.read("requests.log").substring(earlier);
    }

    /** The amount that a view shows, such as "$228,051.37" or "DR$36,235.98" (a debit balance). */
    private static BigDecimal amount(View row, int id) {
        String text = ((TextView) row.findViewById(id)).getText().toString();
        // Everything but digits and the point is dropped, so "$1,018.50" gives 1018.50; a text
        // with no digits gives an empty string and a NumberFormatException.
        BigDecimal value = new BigDecimal(text.replaceAll("[^0-9.]", ""));
        // A DR or minus prefix makes the value negative, so "DR$12.00" gives -12.00.
        return text.startsWith("DR") || text.startsWith("-") ? value.negate() : value;
    }
}
