/*
 * Wraps one PaymentDetails for display on the review screen. It carries UI flags (included,
 * locked, selected, expanded), an accessibility label and a list of validation messages. The
 * interactor creates one item per payment, sets its label and initial expanded flag, and passes
 * amber and red items to PaymentIssueMessages. The user's choices then come back through the
 * selected and expanded flags.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;

import java.util.List;

public class PaymentItem {

    public enum MessageLevel {
        ERROR, WARNING, NONE
    }

    /**
     * Immutable message made of a key, display text and severity; all three are required at
     * construction.
     */
    public static class ValidationMessage {

        public ValidationMessage(@NonNull String key, @NonNull String text, @NonNull MessageLevel level) {
            this.key = key;
            this.text = text;
            this.level = level;
        }

        @NonNull
        private final String key;
        @NonNull
        private final String text;

        @NonNull
        private final MessageLevel level;

        @NonNull
        public String getKey() {
            return key;
        }

        @NonNull
        public String getText() {
            return text;
        }

        @NonNull
        public MessageLevel getLevel() {
            return level;
        }
    }

    /**
     * Items start included and unlocked. Selected and expanded start false until the interactor or
     * the user changes them.
     */
    private boolean included = true;
    private boolean locked = false;
    private boolean selected;
    private boolean expanded;
    private PaymentDetails details;
    private String label;
    private List<ValidationMessage> messages;

    public PaymentDetails getDetails() {
        return details;
    }

    public void setDetails(PaymentDetails details) {
        this.details = details;
    }

    /**
     * For an amber item, true means the user accepted it, which adds it to the selected list and
     * to the green count.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<ValidationMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ValidationMessage> messages) {
        this.messages = messages;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDetailsValid() {
        return PaymentInformationPresenter.isUnsupportedPaymentType(details);
    }
}
