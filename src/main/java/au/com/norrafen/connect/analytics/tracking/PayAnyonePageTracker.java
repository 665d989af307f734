/*
 * Sends Pay Anyone analytics: a page state for the payee option view, a page state tagged with the
 * chosen payee alias type, and a user action for the toggle. Each call builds a fresh event from
 * the base tracker's session and profile data, adds its own fields and sends it at once, so
 * nothing carries over between calls.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Page-level tracker for the Pay Anyone views.
 */
public class PayAnyonePageTracker extends BasePageTracker implements PayAnyoneTracker {
  public PayAnyonePageTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackPayAnyoneAlias(AliasType aliasType) {
    // An alias type with no mapped string resource gives null, and then no event is sent at all.
    Integer typeResId = aliasTypeResource(aliasType);
    if (typeResId != null) {
      // The page name resource also sets section and subsection through setPageHierarchy before
      // the to-account type is added.
      newEventForResource(R.string.omni_payanyone_new_payee_page_name)
          .putValue("nabcapp.transfer.toAccountType", getString(typeResId))
          .trackState();
    }
  }

  @Override
  public void trackPayAnyoneToggle(boolean isToggledOn) {
    String label;
    if (isToggledOn) {
      label = getString(R.string.omni_payanyone_new_payee_toggle_action_val_on);
    } else {
      label = getString(R.string.omni_payanyone_new_payee_toggle_action_val_off);
    }
    // For toggle key K and label L the action value is "K:L", with the label picked by the toggle
    // state above.
    String actionValue = getString(R.string.omni_payanyone_new_payee_toggle_action_key) + ":" + label;
    // setAction appends "toggle=>K:L" to the page name, or uses it alone when the page name is
    // empty. applyActionName must come after setAction, because it copies the stored "toggle" into
    // the event data; trackAction also sends "toggle" as the tracked name.
    newEvent()
        .setAction("toggle", actionValue, true)
        .applyActionName()
        .setSectionResource(R.string.omni_payanyone_section)
        .setSubSectionResource(R.string.omni_payanyone_subsection)
        .trackAction();
  }

  @Override
  public void trackPayAnyoneView() {
    // Payment type and both account types are fixed literals here rather than resources.
    newEventForResource(R.string.omni_payanyone_new_payee_option_page_name)
        .putValue("nabcapp.transfer.paymentType", "Pay Anyone")
        .putValue("nabcapp.transfer.fromAccountType", "Domestic")
        .putValue("nabcapp.transfer.toAccountType", "Domestic")
        .trackState();
  }

  @Nullable
  @StringRes
  private Integer aliasTypeResource(AliasType aliasType) {
    Integer typeResId;
    // Maps each handled alias type to the string resource sent as the to-account type; any other
    // value gives null. Switching on a null alias type throws a NullPointerException.
    switch (aliasType) {
      case BSB_ACCOUNT:
        typeResId = R.string.omni_payanyone_new_payee_type_bsb;
        break;
      case PHONE:
        typeResId = R.string.omni_payanyone_new_payee_type_phone;
        break;
      case EMAIL:
        typeResId = R.string.omni_payanyone_new_payee_type_email;
        break;
      case BUSINESS_NAME:
        typeResId = R.string.omni_payanyone_new_payee_type_orgid;
        break;
      case BUSINESS_NUMBER:
        typeResId = R.string.omni_payanyone_new_payee_type_businessname;
        break;
      default:
        typeResId = null;
        break;
    }
    return typeResId;
  }
}
