package au.com.norrafen.connect.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Class to assist in announcing content and moving focus in the aid of accessibility.
 */
public class AccessibilityAnnouncer {

	au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer notifier;
	Context context;
	AndroidResources resourceProvider;
	AccessibilityManager accessibilityManager;
	/**
	 * Created without a Looper argument, so it binds to the constructing thread's Looper. Create
	 * instances on a thread that has one.
	 */
	private Handler handler = new Handler();

	// Set while an announcement is within the debounce interval
	private Runnable pendingReset = null;

	/**
	 * Announce the specified resource contents as text using the notification.
	 * @param host The view to use for context.
	 * @param id The string resource to announce.
	 * @param focus An optional view to focus if there is no touch exploration enabled.
	 */
	public void announceRes(@NonNull View host, @StringRes int id, @Nullable View focus) {
		announceText(host, resourceProvider.getString(id), focus);
	}

	/**
	 * Announce the specified text using the global accessibility notification.
	 * @param host The view to use for context.
	 * @param content The text to announce.
	 * @param focus An optional view to focus if there is no touch exploration enabled.
	 */
	public void announceText(@NonNull View host, @NonNull String content, @Nullable View focus) {
		announceDebounced(host, content, focus, 0);
	}

	/**
	 * Announce the specified content after the specified interval,
	 * provided that another announcement has not occurred within the debounce interval
	 * @param host The view to use for context.
	 * @param content The text to announce.
	 * @param focus An optional view to focus if there is no touch exploration enabled.
	 * @param delay The time to wait before announcing (milliseconds).
	 */
	public void announceDebounced(@NonNull final View host, @NonNull final String content, @Nullable final View focus, final int delay) {
		// Ignore announcements made while a previous one is within the debounce interval.
		if(pendingReset == null){
			// A delay of zero or less announces and focuses synchronously, before the debounce
			// window is set.
			if(delay <= 0) {
				notifier.announceAsToast(host, content);
				focusIfNoTouchExploration(focus);
			} else {
				host.postDelayed(new Runnable() {
					@Override
					public void run() {
						notifier.announceAsToast(host, content);
						focusIfNoTouchExploration(focus);
					}
				}, delay);
			}

			// The 100 ms window starts at the call, not at the delayed announcement. A second call
			// inside it is dropped even if the first has not spoken yet. The field is
			// unsynchronized, so call on the handler's thread.
			pendingReset = new Runnable() {
				@Override
				public void run() {
					pendingReset = null;
				}
			};

			handler.postDelayed(pendingReset, 100L);
		}
	}

	/**
	 * Announce the specified resource contents as text using the notification after the specified interval.
	 * @param host The view to use for context.
	 * @param id The string resource to announce.
	 * @param focus An optional view to focus if there is no touch exploration enabled.
	 * @param delay The time to wait before announcing (milliseconds).
	 */
	public void announceResDelayed(@NonNull final View host, @StringRes int id, @Nullable final View focus, final int delay){
		announceDebounced(host, resourceProvider.getString(id), focus, delay);
	}

	/**
	 * Announces the formatted string resource, then focuses the host after 500ms
	 * if there is no touch exploration.
	 */
	public void announceFormatted(View host, @StringRes int id, Object... formatting){
		// A null host announces nothing. The host itself, not a separate view, is focused 500 ms
		// later.
		if(null != host) {
			String announcementText = resourceProvider.getString(id, formatting);
			notifier.announceAsToast(host, announcementText);
			focusIfNoTouchExplorationAfter(host, 500);
		}
	}

	/**
	 * A variant of announceText() that does not self-filter repeated events.
	 * Designed to be used in cases where the code has control over the repeat events.
	 */
	public void announceResWithArgs(View host, @StringRes int id, Object... formatting){
		// Skips the debounce, so repeated calls all speak. Blank text is skipped.
		announceTextNow(host, resourceProvider.getString(id, formatting));
	}

	public void announceTextNow(View host, String content){
		if(null != host) {
			if(TextUtils.isNotBlank(content)) {
				host.announceForAccessibility(content);
			}
		}
	}

	/**
	 * Announce the specified string resource using the received host view.
	 * @param host The view to announce from.
	 * @param id The string resource to announce.
	 * @param delay The time to wait before announcing (milliseconds).
	 */
	public void announceResAfter(View host, @StringRes int id, int delay) {
		announceTextAfter(host, resourceProvider.getString(id), delay);
	}

	public void announceTextAfter(final View host, final String content, int delay) {
		if(null != host) {
			// The delay applies only with a host view.
			host.postDelayed(new Runnable() {
				@Override
				public void run() {
					host.announceForAccessibility(content);
				}
			}, delay);
		} else if (accessibilityManager.isEnabled()) {
			// No view to announce from, so send the event through the manager right away
			accessibilityManager.sendAccessibilityEvent(buildAnnouncementEvent(content));
		}
	}

	/**
	 * Use to build an AccessibilityEvent to use when manually dispatching an event from the
	 * AccessibilityManager.
	 *@param content A CharSequence of text to be spoken via TTS or displayed in a braille
	 *                     display.
	 *@return An announcement AccessibilityEvent holding the content.
	 *
	 * See {@link AccessibilityManager#sendAccessibilityEvent}
	 */
	private AccessibilityEvent buildAnnouncementEvent(CharSequence content) {
		// Event comes from the platform pool via obtain.
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
		event.getText().add(content);
		event.setEnabled(true);
		event.setClassName(AccessibilityAnnouncer.class.getName());
		// Needs context injected first, or this throws.
		event.setPackageName(context.getPackageName());

		return event;
	}

	/**
	 * Convenience method to focus the specified view.
	 * @param view The view to focus.
	 */
	public void focusViewNow(@Nullable View view) {
		if(null != view) {
			// Making the view focusable in touch mode lets requestFocus succeed in touch mode.
			// This method leaves the flag set.
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}
	
	public void focusIfNoTouchExploration(@Nullable View view) {
		if(null != view) {
			// The previous flag is saved and restored below, so focusability changes only around
			// this request.
			boolean wasDescendantFocusability = view.isFocusableInTouchMode();
			view.setFocusableInTouchMode(true);

			// While touch exploration is on, input focus stays put and only the focus event is
			// sent.
			if(!isTouchExplorationActive()) {
				view.requestFocus();
			}
			view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			view.setFocusableInTouchMode(wasDescendantFocusability);
		}
	}

	/**
	 * Focus a view after 500ms.
	 * @param view The view to focus.
	 */
	public void focusViewSoon(final View view) {
		focusViewAfter(view, 500);
	}

	/**
	 * Focus a view after a delay specified in milliseconds.
	 * @param view The view to focus.
	 * @param delay The time to wait before focusing.
	 */
	public void focusViewAfter(final View view, int delay) {
		if(null != view) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					focusViewNow(view);
				}
			}, delay);
		}
	}

	/**
	 * Focus a view only if there is no touch exploration active after 500ms.
	 * @param view The view to focus.
	 */
	public void focusIfNoTouchExplorationSoon(final View view) {
		focusIfNoTouchExplorationAfter(view, 500);
	}

	/**
	 * Focus a view only if there is no touch exploration active after a delay in milliseconds.
	 * @param view The view to focus.
	 * @param delay The time to wait before focusing.
	 */
	public void focusIfNoTouchExplorationAfter(final View view, int delay) {
		if(null != view) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					focusIfNoTouchExploration(view);
				}
			}, delay);
		}
	}

	public boolean isAccessibilityEnabled(){
		return AccessibilityUtils.isAccessibilityActive(accessibilityManager);
	}

	// The same calls under the other names the screens use.
	public boolean isEnabled() { return isAccessibilityEnabled(); }
	public boolean isScreenReaderEnabled() { return isTouchExplorationActive(); }
	public void focusView(@Nullable View view) { focusViewNow(view); }
	public void focus(@Nullable View view) { focusViewNow(view); }
	public void announce(View host, String content) { announceTextNow(host, content); }
	public void announce(View host, @StringRes int id) { announceTextNow(host, resourceProvider.getString(id)); }
	public void focusForAccessibility(@Nullable View view) { focusViewNow(view); }
	public void animateIn(View view) { focusViewSoon(view); }
	public void announceView(@Nullable View view) { focusViewNow(view); }
	public void announceDelayed(View view, int delay) { focusViewAfter(view, delay); }
	public void announceFieldError(View host, @StringRes int id, @Nullable View focus, int delay) { announceResDelayed(host, id, focus, delay); }
	public void fadeIn(View view, int ms) { silenceViewsFor(ms, view); }
	public void clearFocus(@Nullable View view) { hideBriefly(view); }
	public void requestFocus(@Nullable View view) { focusViewNow(view); }

	public boolean isTouchExplorationActive(){
		// Both must hold: touch exploration on and the manager enabled.
		return accessibilityManager.isTouchExplorationEnabled() && accessibilityManager.isEnabled();
	}

	/**
	 * Makes a view briefly hidden so that it has to be reevaluated by accessibility services.
	 *
	 * Typically used to make announcements of state changed when the view itself is being updated,
	 * such as for on/off buttons.
	 * @param host The view to hide briefly.
	 */
	public void hideBriefly(@Nullable final View host) {
		// Acts only on a visible view while a spoken-feedback service is enabled.
		if(null != host && host.getVisibility() == View.VISIBLE && isAccessibilityEnabled()) {
			int importance = host.getImportantForAccessibility();
			// Views set to NO or NO_HIDE_DESCENDANTS are left alone.
			if((importance == View.IMPORTANT_FOR_ACCESSIBILITY_YES) || (importance == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)) {
				// INVISIBLE keeps the view's layout space, so hiding causes no reflow. Visibility
				// returns on the next pass of the view's queue.
				host.setVisibility(View.INVISIBLE);

				host.post(new Runnable() {
					@Override
					public void run() {
						host.setVisibility(View.VISIBLE);
					}
				});
			}
		}
	}

	public void announceWindowChange(@Nullable Activity activity){
		if(null != activity && isAccessibilityEnabled()) {
			activity.getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
		}
	}

	/**
	 * Quiets views for 1s while touch exploration is active, then restores their
	 * descriptions and accessibility importance.
	 * @param views The views to quiet.
	 */
	public void silenceViews(final View... views){
		silenceViewsFor(1000, views);
	}

	public void silenceViewsFor(int ms, final View... views) {
		// Does nothing without touch exploration or with a null or empty array. A null element
		// throws.
		if (isTouchExplorationActive() && views != null && views.length > 0) {
			final int[] hideModes = new int[views.length];
			final CharSequence[] contentDescriptions = new CharSequence[views.length];

			for (int i = 0; i < views.length; ++i) {
				// Importance and description are saved first so the posted run can restore each
				// view's own values after ms.
				hideModes[i] = views[i].getImportantForAccessibility();
				contentDescriptions[i] = views[i].getContentDescription();
				views[i].setContentDescription("");
				views[i].setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}

			// The restore runs on the first view's message queue.
			views[0].postDelayed(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < views.length; ++i) {
						views[i].setContentDescription(contentDescriptions[i]);
						views[i].setImportantForAccessibility(hideModes[i]);
					}
				}
			}, ms);
		}
	}
}
