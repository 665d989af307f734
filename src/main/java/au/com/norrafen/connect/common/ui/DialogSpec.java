package au.com.norrafen.connect.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.DrawableRes;

import util.m;
import c.c.a.a_2;
import c.c.b.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the builder for a {@link ModalFullScreenDialog}.
 */
public interface DialogSpec {

    /**
     * Collects the dialog settings. showIn validates them, then builds and shows the dialog.
     * Paragraphs keep the order in which they were added.
     */
    final class DialogSpecBuilder {
        private final List<DialogContent> paragraphs = new ArrayList<>();
        /**
         * Stays null until withIcon is called, and is passed as is to setImageRes.
         */
        private @DrawableRes Integer iconResId;
        private a_2<m> showListener;
        private a_2<m> dismissListener;
        private a_2<m> cancelListener;
        private CharSequence title, primaryButtonText, secondaryButtonText;

        public final DialogSpecBuilder withIcon(@DrawableRes int resId) {
            iconResId = resId;
            return this;
        }

        public final DialogSpecBuilder withTitle(CharSequence text) {
            i.b(text, "text");
            title = text;
            return this;
        }

        public final DialogSpecBuilder addParagraph(CharSequence text, CharSequence detail) {
            i.b(text, "text");
            paragraphs.add(new DialogContent.TextParagraph(text, detail));
            return this;
        }

        public final DialogSpecBuilder withPrimaryButton(CharSequence text) {
            return withPrimaryButton(text, null);
        }

        /**
         * fullText becomes the primary button's description. The one-argument overload passes
         * null.
         */
        public final DialogSpecBuilder withPrimaryButton(CharSequence text, CharSequence fullText) {
            i.b(text, "text");
            primaryButtonText = text;
            secondaryButtonText = fullText;
            return this;
        }

        public final DialogSpecBuilder withOnShowListener(a_2<m> listener) {
            i.b(listener, "listener");
            showListener = listener;
            return this;
        }

        public final DialogSpecBuilder withDismissListener(a_2<m> listener) {
            i.b(listener, "listener");
            dismissListener = listener;
            return this;
        }

        /**
         * Throws IllegalStateException when collectErrors returns anything. Otherwise the dialog
         * is created, wired up and already showing when it is returned.
         */
        public final Dialog showIn(Context context) {
            i.b(context, "context");
            List<String> errors = collectErrors();
            if (!errors.isEmpty()) {
                // All messages go into one exception, so the caller sees every problem at once.
                throw new IllegalStateException(c.a.g_2.a((Iterable) errors,
                        null, null, null, 0, null, null, 63, null));
            } else {
                ModalFullScreenDialog dialog = new ModalFullScreenDialog(context);
                dialog.setImageRes(this.iconResId);
                CharSequence text = this.title;
                if (text == null) {
                    i.b("titleText");
                }

                dialog.setTitle(text);
                dialog.setModalContent(this.paragraphs);
                text = this.primaryButtonText;
                if (text == null) {
                    i.b("primaryButtonText");
                }

                dialog.setPrimaryButtonText(text);
                dialog.setPrimaryButtonDescription(this.secondaryButtonText);
                a_2<m> callback = this.cancelListener;
                // Listeners are attached only when set; otherwise the dialog keeps its defaults.
                if (callback != null) {
                    dialog.setOnCancelListener((DialogInterface.OnCancelListener) (new CancelCallback(callback)));
                }

                callback = this.dismissListener;
                if (callback != null) {
                    dialog.setOnDismissListener((DialogInterface.OnDismissListener) (new DismissCallback(callback)));
                }

                a_2<m> primaryClick = this.showListener;
                if (primaryClick != null) {
                    dialog.setOnPrimaryClick(primaryClick);
                }

                dialog.show();
                return (Dialog) dialog;
            }
        }

        /**
         * An empty list means the spec is valid. Messages come in the order title, content,
         * paragraphs, primary button.
         */
        private final List<String> collectErrors() {
            List<String> errors = new ArrayList<>();
            if (this.title != null) {
                CharSequence titleText = this.title;
                if (titleText == null) {
                    i.b("titleText");
                }

                if (kotlin.text.StringsKt.isBlank(titleText)) {
                    errors.add("title missing or blank");
                }
            } else {
                errors.add("title missing or blank");
            }

            // At least one paragraph is required.
            if (this.paragraphs.isEmpty()) {
                errors.add("content missing");
            } else {
                int index = 0;
                for (DialogContent paragraph : this.paragraphs) {
                    int next = index + 1;
                    if (index < 0) {
                        c.a.g_2.b();
                    }

                    // Only TextParagraph entries are checked. The index is zero-based, so
                    // "Paragraph at 2" is the third one added.
                    if (paragraph instanceof DialogContent.TextParagraph && kotlin.text.StringsKt.isBlank(((
                            DialogContent.TextParagraph) paragraph).getText())) {
                        errors.add("Paragraph at " + index + " contains blank text");
                    }
                    index = next;
                }
            }

            if (this.primaryButtonText != null) {
                CharSequence buttonText = this.primaryButtonText;
                if (buttonText == null) {
                    i.b("primaryButtonText");
                }

                // The only early return: every other path adds the primary button error.
                if (!kotlin.text.StringsKt.isBlank(buttonText)) {
                    return errors;
                }
            }

            errors.add("primary button missing or blank");
            return errors;
        }

        /**
         * Adapts the stored callback to the platform listener; the DialogInterface argument is
         * ignored.
         */
        final class DismissCallback implements DialogInterface.OnDismissListener {
            final a_2 callback;

            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                this.callback.invoke();
            }

            DismissCallback(a_2 callback) {
                this.callback = callback;
            }
        }

        final class CancelCallback implements DialogInterface.OnCancelListener {
            final a_2 callback;

            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                this.callback.invoke();
            }

            CancelCallback(a_2 callback) {
                this.callback = callback;
            }
        }
    }
}
