package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

/**
 * Shared base for page trackers. It keeps the dependencies every event needs and starts each event
 * builder with the visitor id, session state and profile.
 */
public abstract class BasePageTracker {
  protected SessionManager session;
  protected ProfileData profile;
  protected Context context;
  protected IdentityStore identity;

  public BasePageTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    this.context = context;
    this.identity = identity;
    this.session = session;
    this.profile = profile;
  }

  /**
   * Build a new Omniture Event by populating the event data known about the
   * current session.
   *
   * @see #newEventNamed(String)
   */
  protected OmnitureEventBuilder newEvent() {
    return newEventNamed(null);
  }

  /**
   * Build a new Omniture Event using the specified page name, and populate any
   * additional data known about the current session.
   *
   * @param pageName the page name, or null for none
   * @return builder for the current session
   * @see #newEvent()
   */
  protected OmnitureEventBuilder newEventNamed(@NonNull String pageName) {
    // The visitor id and session state are read when the builder is created. An event keeps the
    // logged-in status it saw at that moment, even if the session changes before it is tracked.
    return new OmnitureEventBuilder(pageName, identity.getVisitorId(), session.isConnectSessionActive(), profile, context);
  }

  /**
   * Build a new Omniture Event using the given resource to identify the Page
   * Name, and populate any additional data known about the current session.
   *
   * @param pageNameResId a String resource identifier
   * @return builder for the current session
   * @see #newEventNamed(String)
   * @see #newEvent()
   */
  protected OmnitureEventBuilder newEventForResource(@StringRes int pageNameResId) {
    // The resource string becomes the whole page hierarchy, which also fills in the section and
    // subsection.
    return this.newEvent().setPageHierarchyResource(pageNameResId);
  }

  /**
   * Formats with the Context's resources, so formatArgs must match the placeholders in that
   * string.
   */
  protected String getString(int stringResId, Object... formatArgs) {
    return context.getString(stringResId, formatArgs);
  }
}
