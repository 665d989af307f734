/*
 * Fluent builder that joins an icon and a text into one SpannableString. The setters store the
 * icon resource, text and alignment. build pads the text with spaces on the chosen side and lays a
 * vertically centered image span over the outermost space.
 */
package au.com.norrafen.nabcommonui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Arrays;

/**
 * Utility class to assist with building {@link SpannableString} with both {@link Drawable} and text
 */
public class ImageTextBuilder {

	private final Context context;

	@DrawableRes
	private int iconRes;

	private Drawable icon;

	@StringRes
	private int textRes;

	private CharSequence text;

	/**
	 * Number of padding spaces; the image covers one, so the gap between icon and text is spacing
	 * minus one.
	 */
	private int spacing = 3;

	private Alignment alignment = Alignment.RIGHT;

	public enum Alignment {
		LEFT, RIGHT
	}

	public ImageTextBuilder(Context context) {
		this.context = context;
	}

	public ImageTextBuilder setIconRes(@DrawableRes int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public ImageTextBuilder setText(CharSequence text) {
		this.text = text;
		return this;
	}

	public ImageTextBuilder setAlignment(Alignment alignment) {
		this.alignment = alignment;
		return this;
	}

	public SpannableString build() {
		VerticalCenterImageSpan imageSpan;
		if (iconRes != 0) {
			imageSpan = new VerticalCenterImageSpan(context, iconRes);
		} else if (icon != null) {
			imageSpan = new VerticalCenterImageSpan(icon);
		} else {
			// build needs an icon; with neither a resource id nor a Drawable it throws.
			throw new IllegalStateException("Invalid image");
		}

		CharSequence finalText;
		if (textRes != 0) {
			finalText = context.getText(textRes);
		} else {
			finalText = this.text;
		}

		if (spacing > 0) {
			char[] spaces = new char[spacing];
			Arrays.fill(spaces, ' ');
			String spacingString = new String(spaces);

			// Example with text "Pay" and RIGHT: the text becomes "Pay" plus three spaces, length
			// 6, and the span covers index 5 to 6, leaving two spaces between word and icon; LEFT
			// puts the span at 0 to 1.
			switch (alignment) {
				case LEFT:
					finalText = spacingString + finalText;
					break;
				case RIGHT:
					finalText = finalText + spacingString;
					break;
			}
		}

		SpannableString spannableString = new SpannableString(finalText);

		switch (alignment) {
			case LEFT:
				spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				break;
			case RIGHT:
				spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				break;
		}

		return spannableString;
	}
}
