/*
 * Tracks the payment authorisation summary: a plain page state for the list view, and a richer
 * state once outcomes load. The loaded event merges successful and failed payments into
 * comma-joined payment types and amount summaries, a count message, and a single or multiple
 * self-service type chosen by the total count.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsauthorisation.messages.PaymentIssueMessages;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks summary view information.
 */
public class PaymentSummaryTracker extends BasePageTracker implements PaymentListTracker {
  public PaymentSummaryTracker(Context context, IdentityStore identity, SessionManager session, ProfileData profile) {
    super(context, identity, session, profile);
  }

  @Override
  public void trackPaymentListView() {
    newEventForResource(R.string.omni_payments_register_payment_summary_authorisation_summary_page_name).trackState();
  }

  @Override
  public void trackPaymentListLoaded(@Nullable List<PaymentDetails> successfulOutcomes, @Nullable List<PaymentDetails> failedOutcomes) {
    // Each helper reads successful outcomes before failed ones, so list positions line up in that
    // order.
    List<String> types = collectTypes(successfulOutcomes, failedOutcomes);
    List<String> names = collectNames(successfulOutcomes, failedOutcomes);
    String numberOfServicesMsg = describeProducts(successfulOutcomes, failedOutcomes);
    int totalOps = CollectionUtils.safeSizeOf(successfulOutcomes) + CollectionUtils.safeSizeOf(failedOutcomes);
    // More than one payment in total picks the multiple type; zero or one picks the single type.
    // For example, one success and one failure gives 2, so the multiple type is used.
    if (totalOps > 1) {
      trackSummaryPage(R.string.omni_payments_register_payment_authorise_multiple_self_service_type, names, types, numberOfServicesMsg);
    } else {
      trackSummaryPage(R.string.omni_payments_register_payment_authorise_single_self_service_type, names, types, numberOfServicesMsg);
    }
  }

  @VisibleForTesting
  void trackSummaryPage(@StringRes int serviceType,
                        @NonNull List<String> names,
                        @NonNull List<String> types,
                        @NonNull String... services) {
    // setProductsResource calls setSelfServiceCompleted with no product names, so it leaves the
    // products value from setProductsAndServices untouched. It only adds the completed flag and
    // the resolved self-service type.
    newEventForResource(R.string.omni_payments_register_payment_summary_authorisation_summary_success_page_name)

        .putValue("nabcapp.transfer.paymentType", TextUtils.join(",", names))
        .putValue("nabcapp.transfer.amount", TextUtils.join(",", types))
        .setProductsAndServices(services)
        .setProductsResource(serviceType)
        .trackState();
  }

  @NonNull
  @VisibleForTesting
  List<String> collectNames(@Nullable List<PaymentDetails> successfulOutcomes, @Nullable List<PaymentDetails> failedOutcomes) {
    // Each payment's paymentType is copied as is, so a null entry stays null in the list.
    List<String> amounts = new ArrayList<String>();
    if (CollectionUtils.isNotEmpty(successfulOutcomes)) {
      for (PaymentDetails summary : successfulOutcomes) {
        amounts.add(summary.paymentType);
      }
    }
    if (CollectionUtils.isNotEmpty(failedOutcomes)) {
      for (PaymentDetails summary : failedOutcomes) {
        amounts.add(summary.paymentType);
      }
    }
    return amounts;
  }

  @NonNull
  @VisibleForTesting
  List<String> collectTypes(@Nullable List<PaymentDetails> successfulOutcomes, @Nullable List<PaymentDetails> failedOutcomes) {
    // Merges both lists, successes first; an empty or null list adds nothing before the summary is
    // built.
    ArrayList<PaymentDetails> summaries = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(successfulOutcomes)) {
      summaries.addAll(successfulOutcomes);
    }
    if (CollectionUtils.isNotEmpty(failedOutcomes)) {
      summaries.addAll(failedOutcomes);
    }
    return PaymentIssueMessages.summarizeAmounts(summaries);
  }

  @NonNull
  @VisibleForTesting
  String describeProducts(@Nullable List<PaymentDetails> successfulOutcomes, @Nullable List<PaymentDetails> failedOutcomes) {
    String servicesLabelMsg;
    // With 2 successes and 1 failure the combined format gets 2 and 1. With 3 successes and no
    // failures the successful-only format gets 3. When there are no successes the failed-only
    // format is used, even when both counts are 0.
    int l = CollectionUtils.safeSizeOf(successfulOutcomes);
    int ll = CollectionUtils.safeSizeOf(failedOutcomes);
    if (l > 0 && ll > 0) {
      servicesLabelMsg = getString(
          R.string.omni_payments_register_payment_summary_authorisation_summary_product_services_successful_failed,
          l,
          ll);
    } else if (l > 0) {
      servicesLabelMsg = getString(
          R.string.omni_payments_register_payment_summary_authorisation_summary_product_services_successful,
          l);
    } else {
      servicesLabelMsg = getString(
          R.string.omni_payments_register_payment_summary_authorisation_summary_product_services_failed,
          ll);
    }
    return servicesLabelMsg;
  }
}
