/*
 * Collects the settings for a ModalFullScreenDialog through chained builder calls, then validates
 * the dialog and shows it. Each with or add call stores a value on DialogSpecBuilder and returns
 * the same builder, and paragraphs keep their insertion order. showIn first runs collectErrors; if
 * any rule fails, it throws an IllegalStateException that lists every failure. Otherwise it copies
 * the stored values onto a new dialog, wraps the stored Kotlin callbacks in Android listener
 * adapters, shows the dialog and returns it. The builder keeps its state, so each showIn call
 * makes a new dialog from the current values.
 */
package au.com.norrafen.connect.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.DrawableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the builder for a {@link ModalFullScreenDialog}.
 */
public interface DialogSpec {

    final class DialogSpecBuilder {
        /**
         * Ordered paragraphs; addParagraph appends, so the dialog gets them in call order and
         * validation reports them by zero-based index.
         */
        private final List<DialogContent> paragraphs = new ArrayList<>();
        /**
         * Boxed so it stays null when withIcon is never called; showIn passes it on as it is.
         */
        private @DrawableRes Integer iconResId;
        private Function0<Unit> showListener;
        private Function0<Unit> dismissListener;
        private Function0<Unit> cancelListener;
        private CharSequence title, primaryButtonText, secondaryButtonText;

        public final DialogSpecBuilder withIcon(@DrawableRes int resId) {
            iconResId = resId;
            return this;
        }

        public final DialogSpecBuilder withTitle(CharSequence text) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            title = text;
            return this;
        }

        public final DialogSpecBuilder addParagraph(CharSequence text, CharSequence detail) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            paragraphs.add(new DialogContent.TextParagraph(text, detail));
            return this;
        }

        public final DialogSpecBuilder withPrimaryButton(CharSequence text) {
            return withPrimaryButton(text, null);
        }

        /**
         * Stores fullText in secondaryButtonText, which showIn passes to
         * setPrimaryButtonDescription; the one-argument overload passes null here, so it also
         * clears any earlier description.
         */
        public final DialogSpecBuilder withPrimaryButton(CharSequence text, CharSequence fullText) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            primaryButtonText = text;
            secondaryButtonText = fullText;
            return this;
        }

        public final DialogSpecBuilder withOnShowListener(Function0<Unit> listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            showListener = listener;
            return this;
        }

        public final DialogSpecBuilder withDismissListener(Function0<Unit> listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            dismissListener = listener;
            return this;
        }

        public final Dialog showIn(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            List<String> errors = collectErrors();
            if (!errors.isEmpty()) {
                // Joins all messages with a comma and space, with no prefix, postfix or limit; for
                // an empty builder the message is "title missing or blank, content missing,
                // primary button missing or blank".
                throw new IllegalStateException(kotlin.collections.CollectionsKt.joinToString(errors, ", ", "", "", -1, "...", null));
            } else {
                ModalFullScreenDialog dialog = new ModalFullScreenDialog(context);
                dialog.setImageRes(this.iconResId);
                CharSequence text = this.title;
                // collectErrors has already rejected a null title, so this throw is not reached on
                // this path.
                if (text == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleText");
                }

                dialog.setTitleText(text);
                dialog.setModalContent(this.paragraphs);
                text = this.primaryButtonText;
                if (text == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryButtonText");
                }

                dialog.setPrimaryButtonText(text);
                dialog.setPrimaryButtonDescription(this.secondaryButtonText);
                Function0<Unit> callback = this.cancelListener;
                // A listener is attached only when a callback was stored; otherwise none is set.
                if (callback != null) {
                    dialog.setOnCancelListener((DialogInterface.OnCancelListener) (new CancelCallback(callback)));
                }

                callback = this.dismissListener;
                if (callback != null) {
                    dialog.setOnDismissListener((DialogInterface.OnDismissListener) (new DismissCallback(callback)));
                }

                Function0<Unit> primaryClick = this.showListener;
                if (primaryClick != null) {
                    dialog.setOnPrimaryClick(primaryClick);
                }

                // The dialog is shown before it is returned, so the caller gets a dialog that is
                // already on screen and can dismiss it.
                dialog.show();
                return (Dialog) dialog;
            }
        }

        /**
         * Returns every failed rule rather than stopping at the first, so one exception reports
         * all the problems; an empty list means the builder is ready to show.
         */
        private final List<String> collectErrors() {
            List<String> errors = new ArrayList<>();
            if (this.title != null) {
                CharSequence titleText = this.title;
                if (titleText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("titleText");
                }

                // Blank covers empty and whitespace-only text, so a title of spaces fails the same
                // way as no title.
                if (kotlin.text.StringsKt.isBlank(titleText)) {
                    errors.add("title missing or blank");
                }
            } else {
                errors.add("title missing or blank");
            }

            if (this.paragraphs.isEmpty()) {
                errors.add("content missing");
            } else {
                int index = 0;
                for (DialogContent paragraph : this.paragraphs) {
                    int next = index + 1;
                    // Guards against the index wrapping past Integer.MAX_VALUE.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }

                    // Content that is not a TextParagraph passes unchecked; for paragraphs
                    // "Intro", " ", "End" this adds "Paragraph at 1 contains blank text".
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
                    Intrinsics.throwUninitializedPropertyAccessException("primaryButtonText");
                }

                // A non-blank button text returns early; a null or blank one falls through to the
                // error below.
                if (!kotlin.text.StringsKt.isBlank(buttonText)) {
                    return errors;
                }
            }

            errors.add("primary button missing or blank");
            return errors;
        }

        /**
         * Adapts a stored Kotlin callback to Android's dismiss listener and ignores the
         * DialogInterface argument.
         */
        final class DismissCallback implements DialogInterface.OnDismissListener {
            final Function0 callback;

            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                this.callback.invoke();
            }

            DismissCallback(Function0 callback) {
                this.callback = callback;
            }
        }

        /**
         * The same adapter, for cancel events.
         */
        final class CancelCallback implements DialogInterface.OnCancelListener {
            final Function0 callback;

            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                this.callback.invoke();
            }

            CancelCallback(Function0 callback) {
                this.callback = callback;
            }
        }
    }
}
