/*
 * Robolectric tests for the form widgets. They check the labelled input with its clear button,
 * character count and error, the edit texts that build their own accessibility text, the inline
 * message view's one-section-at-a-time display, and the decimal amount filter. A last test checks
 * that several views construct from a content-description attribute set and keep the text they are
 * given.
 */
package au.com.norrafen.nabcommonui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannedString;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.demo.UiDemoInputActivity;
import au.com.norrafen.nabcommonui.util.DecimalInputFilter;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Form input, accessible edit texts and inline messages. */
@RunWith(RobolectricTestRunner.class)
public class FormWidgetsTest {

    @Test
    public void formInputShowsLabelCountClearButtonAndError() {
        // The demo's field: hint "Input", clear button, character count, at most 20 characters.
        FormInputEditText input = Robolectric.setupActivity(UiDemoInputActivity.class).findViewById(R.id.form_input_edit_text);
        assertEquals("Input", input.getTextInputLayout().getHint().toString());
        assertEquals("Clear Input", input.getClearView().getContentDescription().toString());
        // The clear button starts hidden while the field is empty, and it appears once there is
        // text.
        assertEquals(View.GONE, input.getClearView().getVisibility());

        input.setText("hello");
        assertEquals(View.VISIBLE, input.getClearView().getVisibility());
        // The visible count is "length/max", and its spoken form reads "5 of 20 characters".
        assertEquals("5/20", input.charCountTextView.getText().toString());
        assertEquals("5 of 20 characters", input.charCountTextView.getContentDescription().toString());

        input.showError("Too short");
        assertEquals(View.VISIBLE, input.getErrorLayout().getVisibility());
        // Changing the text hides an error that is showing.
        input.setText("hello world");
        assertEquals(View.GONE, input.getErrorLayout().getVisibility());

        input.getClearView().performClick();
        // ButterKnife's click listener stays shut until the main looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing empties the field, hides the clear button again and resets the count to 0/20.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, input.getClearView().getVisibility());
        assertEquals("0/20", input.charCountTextView.getText().toString());
    }

    @Test
    public void accessibleEditTextsReadLabelAndContent() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Built in code with no attributes, so only the calls below shape its accessibility text.
        NabAccessibleEditText field = new NabAccessibleEditText(activity);
        field.setHint("Card number");
        // With no text, only the label (here the hint) is read; with text, the result is "label,
        // text".
        assertEquals("Card number", field.getTextForAccessibility().toString());
        field.setText("1234");
        assertEquals("Card number, 1234", field.getTextForAccessibility().toString());
        // The EMPTY transformation reads only the label, even though the field holds text.
        field.setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.EMPTY);
        assertEquals("Card number", field.getTextForAccessibility().toString());
        field.setContentDescription("Reference");
        field.setAccessibilityTransformation(NabAccessibleEditText.AccessibilityTransformation.TEXT);
        // Once a content description is set, it replaces the hint as the label.
        assertEquals("Reference, 1234", field.getTextForAccessibility().toString());

        // This variant reads "hint, input info" while empty, and text typed into it replaces the
        // input info.
        NabAccessibleInputInformationEditText search = new NabAccessibleInputInformationEditText(activity);
        search.setHint("Search payees");
        search.setInputInfo("3 results");
        assertEquals("Search payees, 3 results", search.getTextForAccessibility().toString());
        search.setText("bob");
        assertEquals("Search payees, bob", search.getTextForAccessibility().toString());
    }

    @Test
    public void inlineMessageShowsOneSectionAtATime() {
        InlineMessageView message = new InlineMessageView(Robolectric.setupActivity(AppCompatActivity.class));
        // A new message view starts hidden, and each show call makes it visible.
        assertEquals(View.GONE, message.getVisibility());
        message.showInfo("Pays tomorrow");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.VISIBLE, message.infoTextView.getVisibility());
        // Showing an error hides the info section, so only one section is visible at a time.
        message.showError("Amount too high");
        assertEquals(View.GONE, message.infoTextView.getVisibility());
        assertEquals(View.VISIBLE, message.errorTextView.getVisibility());
        assertEquals("Amount too high", message.getError());
        // The state update takes effect through the looper; afterwards the whole view is hidden,
        // while its icon keeps a drawable.
        message.updateErrorState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, message.getVisibility());
        assertTrue(message.imageView.getDrawable() != null);
    }

    @Test
    public void amountFilterTakesAReplacedAmountAndTheLocalesDecimalComma() {
        // "12.34" selected whole and replaced by a 5.
        assertEquals(null, new DecimalInputFilter(0, 99999.99, Locale.ENGLISH).filter("5", 0, 1, new SpannedString("12.34"), 0, 5));
        // A 5 typed after "12,3" where the comma is the decimal separator.
        assertEquals(null, new DecimalInputFilter(0, 100, Locale.GERMANY).filter("5", 0, 1, new SpannedString("12,3"), 4, 4));
    }

    @Test
    public void viewsTakeTheirTextAsGiven() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The platform description attribute reaches the views' override before their children are bound.
        AttributeSet described = Robolectric.buildAttributeSet().addAttribute(android.R.attr.contentDescription, "Payment").build();
        // The panel is built with the described attribute set, and setText must then reach its
        // inner text view unchanged.
        MessagePanelView panel = new MessagePanelView(activity, described);
        panel.setText("Sent");
        assertEquals("Sent", panel.mTextView.getText().toString());
        // Constructing the form input from the same attribute set and setting an amount must
        // complete without throwing.
        new FormInputEditText(activity, described).setText("75.20");

        NabTextView words = new NabTextView(activity);
        words.setStringType(1);
        words.setText("Pay now\nplease");
        // With string type 1, the text, newline included, comes back exactly as it was set.
        assertEquals("Pay now\nplease", words.getText().toString());

        // A reused row first without a BSB, then with one.
        NabBsbAndAccountNumberView account = new NabBsbAndAccountNumberView(activity);
        account.setAccountDetails(null, "11112222");
        account.setAccountDetails("062-000", "11112222");
        // The same row gets a null BSB first and then a real one; the final text must include the
        // BSB, and it is printed if the check fails.
        assertTrue(account.getText(), account.getText().contains("062-000"));
    }
}
