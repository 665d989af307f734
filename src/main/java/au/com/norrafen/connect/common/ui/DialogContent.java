/*
 * Defines the units of dialog content; TextParagraph, the one subtype here, holds a required text
 * and an optional detail, which DialogSpec stores in order and validates.
 */
package au.com.norrafen.connect.common.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Basic content unit for the content area of a dialog. */
public abstract class DialogContent {
    private DialogContent() {
    }

    /**
     * The marker is ignored; this public constructor only forwards to the private one, and
     * subclasses pass null.
     */
    public DialogContent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class TextParagraph extends DialogContent {
        private final CharSequence text;
        private final CharSequence detail;

        /** Arbitrary text content. */
        public final CharSequence getText() {
            return text;
        }

        public final CharSequence getDetail() {
            return detail;
        }

        public TextParagraph(CharSequence text, CharSequence detail) {
            super(null);
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.text = text;
            this.detail = detail;
        }
    }
}
