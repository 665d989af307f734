package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.adobe.mobile.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the data of one Omniture event (a page view or a user action) and sends it with
 * {@link #trackState()} or {@link #trackAction()}.
 */
public class OmnitureEventBuilder {
  /**
   * Memory-cache for retrieved resource names.
   */
  private SparseArray<String> resourceNameCache = new SparseArray<>();
  /**
   * Null until setAction is called. trackAction sends this as the track name.
   */
  @Nullable
  @VisibleForTesting
  String actionName;
  /**
   * The data associated with this event. This map is exposed for test purposes only.
   */
  @VisibleForTesting
  final Map<String, Object> data;
  /**
   * The eventual page name value to use.
   */
  @NonNull
  @VisibleForTesting
  String pageName;
  /**
   * Used to resolve strings, formats and resource names for as long as the builder lives.
   */
  Context context;
  @Nullable
  @VisibleForTesting
  Location location;

  /**
   * Construct a new, stateful, Event tracker by prepopulating the <tt>data</tt> map with common
   * data that we want to track on every Page.
   */
  public OmnitureEventBuilder(@NonNull String pageName,
                              String visitorId,
                              boolean isLoggedIn,
                              @NonNull ProfileData profile,
                              @NonNull Context context) {
    this.pageName = pageName;
    this.context = context;

    // LinkedHashMap keeps insertion order, so the common keys come first in the data sent.
    Map<String, Object> data = new LinkedHashMap<>();

    // The page name key is left out when the name is null or empty. setPageName or
    // setPageHierarchy can add it later.
    if (TextUtils.isNotEmpty(pageName)) {
      data.put("nabcapp.pageName", pageName);
    }

    // Use a static site name
    data.put("nabcapp.site", this.context.getString(R.string.omni_site));

    // Always present, so every event carries either a logged-in or a logged-out value.
    data.put("nabcapp.loggedInStatus", isLoggedIn ? "logged-in" : "logged-out");

    // Each profile value is added only when non-null, so absent values leave no key at all.
    if (profile.getOmniaAll() != null) {
      data.put("nabcapp.profile.omnia_all", profile.getOmniaAll());
    }

    if (profile.getOmnia() != null) {
      data.put("nabcapp.profile.omnia", profile.getOmnia());
    }

    if (profile.getXd() != null) {
      data.put("nabcapp.profile.xd", profile.getXd());
    }

    if (profile.getXdAll() != null) {
      data.put("nabcapp.profile.xd_all", profile.getXdAll());
    }

    this.data = data;
  }

  /**
   * Update the page name value associated with this event. Generally you will probably want to call
   * {@link #setPageHierarchy(String)} instead, which populates several variables for Omniture to track.
   */
  public OmnitureEventBuilder setPageName(String name) {
    // The field and the map entry change together. A null name clears the field but leaves the
    // earlier map entry, because putValue skips nulls.
    this.pageName = name;
    return putValue("nabcapp.pageName", name);
  }

  public OmnitureEventBuilder setSectionResource(@StringRes int resId) {
    return setSection(resolveString(resId));
  }

  public OmnitureEventBuilder setSection(String section) {
    return putValue("nabcapp.section", section);
  }

  public OmnitureEventBuilder setSubSectionResource(@StringRes int resId) {
    return setSubSection(resolveString(resId));
  }

  /**
   * Associate a subsection with this page.
   */
  public OmnitureEventBuilder setSubSection(String subSection) {
    return putValue("nabcapp.subSection", subSection);
  }

  /**
   * Sets the error code and message based on the given string resource, and appends the given
   * suffix to the page name.
   */
  public OmnitureEventBuilder logError(String msgDisplayStyle, String pageNameSuffix, @StringRes int errMessageResId) {
    // The error code is the resource's entry name, upper-cased, and the message is its text, so
    // both come from one id. An id of 0 gives neither, and nothing is recorded.
    return this.appendError(msgDisplayStyle, pageNameSuffix, resolveResourceName(errMessageResId), resolveString(errMessageResId), true);
  }

  private OmnitureEventBuilder appendError(String msgDisplayStyle,
                                           String pageNameSuffix,
                                           String errCode,
                                           String errMessage,
                                           boolean updatePageName) {
    // Nothing is recorded unless both code and message exist. When they do, the page name, code,
    // message and display style are set together.
    if (errCode != null && errMessage != null) {
      if (updatePageName) {
        // Example: page "a:b" with suffix "err" becomes "a:b|err". Calling again with the same
        // suffix leaves it unchanged.
        setPageName(appendValue(this.pageName, pageNameSuffix));
      }
      putValue("nabcapp.errorCode", formatErrorCode(errCode));
      putValue("nabcapp.errorMessage", formatErrorMessage(errCode, errMessage));
      putValue("nabcapp.msgDisplayStyle", msgDisplayStyle);
    }
    return this;
  }

  /**
   * A null or empty code is returned as is. Otherwise it is wrapped by the omni_error_code_format
   * string.
   */
  private String formatErrorCode(String errCode) {
    if (TextUtils.isNotEmpty(errCode)) {
      return context.getString(R.string.omni_error_code_format, errCode);
    }
    return errCode;
  }

  /**
   * Example: "Error: 50% off!" becomes "Error 50 off". The cleaned text is capped at 234
   * characters before the format adds the code, so the result can be longer than 234.
   */
  @VisibleForTesting
  String formatErrorMessage(String errCode, String message) {
    // keep only letters, digits, hyphens, spaces and periods
    String formatted = message.replaceAll("[^0-9a-zA-Z- .]", "");

    if (TextUtils.isNotEmpty(errCode)) {
      formatted = truncate(formatted, 234);
      formatted = context.getString(R.string.omni_error_msg_format, formatted, errCode);
    } else {
      formatted = truncate(formatted, 234);
    }
    return formatted;
  }

  private String truncate(String str, int maxLength) {
    if (str.length() > maxLength) {
      str = str.substring(0, maxLength);
    }
    return str;
  }

  /**
   * Set the action name and its value from a string resource, appending both to the page name.
   *
   * @see #setAction(String, String, boolean)
   */
  public OmnitureEventBuilder setActionResource(String actionName, @StringRes int valueResId) {
    return setAction(actionName, resolveString(valueResId), true);
  }

  /**
   * Set the action name and value, and optionally append both to the page name.
   *
   * @param name         the name of the action that is being performed by the user
   * @param value        the value associated with the action
   * @param concatToName if true, the action name and value are appended to the page name
   */
  public OmnitureEventBuilder setAction(String name, String value, boolean concatToName) {
    this.actionName = name;
    if (concatToName) {
      // With concatToName the joined action is appended to the page name. For example, page "a:b"
      // with setAction("toggle", "x", true) becomes "a:b|toggle=>x".
      String joined = joinValues(name, value);
      setPageName(TextUtils.isNotEmpty(this.pageName) ? appendValue(this.pageName, joined) : joined);
    }
    // A null value leaves any earlier actionValue in place.
    return putValue("nabcapp.actionValue", value);
  }

  /**
   * Puts the action name set by {@link #setAction(String, String, boolean)} into the event data.
   */
  public OmnitureEventBuilder applyActionName() {
    // The action name reaches the data only through this call. setAction alone does not add
    // nabcapp.actionName.
    if (TextUtils.isNotEmpty(actionName)) {
      putValue("nabcapp.actionName", actionName);
    }
    return this;
  }

  public OmnitureEventBuilder setPageHierarchyResource(@StringRes int pageNameResId) {
    return setPageHierarchy(resolveString(pageNameResId));
  }

  /**
   * Sets the page name to the given colon separated hierarchy, and takes the section from its
   * second node and the subsection from its third node (up to any '|').
   */
  public OmnitureEventBuilder setPageHierarchy(String pageHierarchy) {
    setPageName(pageHierarchy);

    // Example: "app:payments:new|step2:x" gives section "payments" and subsection "new". Nodes
    // past the third are ignored, and the first is never tracked on its own.
    String[] nodes = pageHierarchy.split(":");
    for (int idx = 0, l = Math.min(nodes.length, 3); idx < l; idx++) {
      String nodeName = nodes[idx];
      switch (idx) {
        case 0:
          // The first node is not tracked separately
          break;
        case 1:
          setSection(nodeName);
          break;
        case 2:
          int breadcrumbIdx = nodeName.indexOf('|');
          // Only a positive index cuts the node, so a '|' at position 0 is kept. For example, "|x"
          // stays "|x".
          if (breadcrumbIdx > 0) {
            nodeName = nodeName.substring(0, breadcrumbIdx);
          }
          setSubSection(nodeName);
          break;
      }
    }
    return this;
  }

  public OmnitureEventBuilder putValue(String key, Object value) {
    // Null values are skipped, so no setter ever removes an existing key.
    if (value != null) {
      data.put(key, value);
    }
    return this;
  }

  /**
   * Flag that this Self Service type has <em>started</em>, using a string resource for the type.
   */
  public OmnitureEventBuilder setSelfServiceResource(@StringRes int selfSvcResId) {
    return setSelfServiceType(resolveString(selfSvcResId));
  }

  public OmnitureEventBuilder setSelfServiceType(@NonNull String selfSvcType) {
    // The started flag is the number 1, not a string.
    putValue("nabcapp.selfServiceStarted", 1);
    return putValue("nabcapp.selfServiceType", selfSvcType);
  }

  /**
   * Similar to {@link #setSelfServiceCompleted(String, String[])} except that the self service
   * type is resolved from a string resource.
   *
   * @param selfSvcResId the resource identifier for a string value used as the Self Service Type
   * @param prodResList  zero or more product names
   */
  public OmnitureEventBuilder setProductsResource(@StringRes int selfSvcResId, @NonNull String... prodResList) {
    return setSelfServiceCompleted(resolveString(selfSvcResId), prodResList);
  }

  /**
   * Flag that this Self Service type has <em>completed</em>, and add the product/s or service/s
   * involved.
   *
   * @param selfSvcName the self-service type (or name)
   * @param prodName    zero or more product names
   */
  public OmnitureEventBuilder setSelfServiceCompleted(@NonNull String selfSvcName,
                                                      @NonNull String... prodName) {
    putValue("nabcapp.selfServiceCompleted", 1);
    putValue("nabcapp.selfServiceType", selfSvcName);
    setProductsAndServices(prodName);
    return this;
  }

  /**
   * Associate values with the Products and Services Omniture variable.
   */
  public OmnitureEventBuilder setProductsAndServices(@NonNull String... prodName) {
    // An empty array adds nothing. For example, ("A", "B") gives "A,B".
    if (prodName.length > 0) {
      putValue("nabcapp.productsAndServices", TextUtils.join(",", (Object[]) prodName));
    }
    return this;
  }

  /**
   * Track the current state of the page using a page name that has been set on this builder.
   */
  public void trackState() {
    track("trackState");
  }

  /**
   * Track the current action name on the current page, which may have been set on this builder.
   *
   * @see #setAction(String, String, boolean)
   */
  public void trackAction() {
    track("trackAction");
  }

  /**
   * Execute a tracking event (trackState, trackAction, trackLocation) using the given data object.
   * Any other method name tracks nothing.
   */
  public void track(String trackMethod) {
    // trackAction reports under actionName, which is null unless setAction ran. Every other method
    // name uses pageName.
    String trackName = trackTarget(trackMethod);
    sendLocation(trackMethod, trackName, location, data);

    // Any method name other than these three sends nothing to Analytics.
    switch (trackMethod) {
      case "trackState":
        Analytics.trackState(trackName, data);
        break;
      case "trackAction":
        Analytics.trackAction(trackName, data);
        break;
      case "trackLocation":
        Analytics.trackLocation(location, data);
        break;
      default:
        break;
    }
  }

  public String trackTarget(String trackMethod) {
    switch (trackMethod) {
      case "trackAction":
        return actionName;
      default:
        return pageName;
    }
  }

  public String resolveString(@StringRes int resId) {
    // A resource id of 0 means "none" and yields null, which putValue then skips.
    return resId != 0 ? context.getString(resId) : null;
  }

  @Nullable
  private String resolveResourceName(@StringRes int resId) {
    // Found names are cached per id. A missing resource is not cached, so it is looked up again on
    // the next call.
    if (resId != 0) {
      String name = resourceNameCache.get(resId);
      if (name == null) {
        try {
          name = context.getResources().getResourceName(resId);
          if (name != null) {
            // Keep only the entry name
            name = name.substring(name.lastIndexOf('/') + 1).toUpperCase();
            resourceNameCache.put(resId, name);
          }
        } catch (Resources.NotFoundException ex) {
          // Unknown resource: no name
        }
      }
      return name;
    }
    return null;
  }

  /**
   * Joins <em>value</em> to <em>name</em>: with "|" for "success", with "=>" otherwise.
   */
  private String joinValues(String name, String value) {
    // A switch on a null String throws NullPointerException. Examples: ("success", "x") gives
    // "success|x" and ("tap", "x") gives "tap=>x".
    switch (name) {
      case "success":
        return name + "|" + value;
      default:
        return name + "=>" + value;
    }
  }

  /**
   * Appends the new part to the original, separated by a pipe, unless the original already ends
   * with it.
   */
  private static String appendValue(String orig, String newPart) {
    // Example: "a:b|err" with "err" stays as it is. A null orig throws here.
    if (!orig.endsWith(newPart)) {
      orig = orig + "|" + newPart;
    }
    return orig;
  }

  private void sendLocation(String trackMethod, String trackName, Location location, Map<String, Object> data) {
  }
}
