/*
 * Carries one payment's display fields and review outcome as public mutable fields, so mappers and
 * the summary model write them directly. writeToParcel makes a Parcel copy, and the Parcel
 * constructor reads it back through CREATOR. Both must list the fields in the same order and with
 * the same types, or every later field reads shifted data. Booleans travel as ints 1 or 0, and
 * enums and the issues list as Serializable values. Null strings, lists and enums come back as
 * null.
 */
package au.com.norrafen.connect.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment as the screens show it: filled from a register row by PaymentMapper and from an
 * assessment by PaymentAssessmentMapper, and handed between screens as a Parcelable.
 */
public class PaymentDetails implements Parcelable {

  /** The review outcome of a payment: GREEN can be authorised, AMBER needs accepting, RED can't. */
  public enum AssessmentStatus { GREEN, AMBER, RED }

  public String paymentId;
  public String valueDate;
  public String paymentType;
  public String paymentTypeCode;
  public String paymentSubType;
  public String paymentStatus;
  /**
   * The raw status code, with paymentStatus holding its readable text; the summary model polls on
   * this field and compares against it.
   */
  public Payment.PaymentStatusCode paymentStatusCode;
  public String currency;
  public String amount;
  /**
   * Already formatted text, as PaymentDetailsMapper builds it with CurrencyFormatter; null when
   * the source had no total.
   */
  public String description;
  /**
   * PaymentDetailsMapper always sets 1 here.
   */
  public int itemType;
  /**
   * Null after a Parcel round trip if it was null when written; PaymentDetailsMapper always sets a
   * list.
   */
  public List<String> fromAccounts;
  /**
   * Copied from the server's counts; the summary model overwrites this and authorisationsDone
   * while polling.
   */
  public int authorisationsRemaining;
  public int authorisationsDone;
  public int numberOfItems;
  public boolean updated;
  /** Set by the create flows, so the summary shows its success message. */
  public boolean newlyCreated;
  public boolean editable;
  public boolean supportsEmail;

  public List<PaymentAssessmentIssues> issues;
  public boolean rtrOrSigningRequired;
  public boolean signingRequired;
  public boolean rtrRequired;
  public boolean hasErrors;
  public boolean hasWarnings;
  public AssessmentStatus assessmentStatus;
  public String assessmentResult;
  public String assessmentTitle;
  public String assessmentMessage;
  public String assessmentAction;
  public String assessmentCode;
  public String assessmentReason;
  public String assessmentLevel;

  /**
   * Leaves every field at its default (null, 0 or false) for a mapper to fill.
   */
  public PaymentDetails() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; the unchecked warning comes from
   * casting the deserialised issues list.
   */
  @SuppressWarnings("unchecked")
  protected PaymentDetails(Parcel in) {
    paymentId = in.readString();
    valueDate = in.readString();
    paymentType = in.readString();
    paymentTypeCode = in.readString();
    paymentSubType = in.readString();
    paymentStatus = in.readString();
    paymentStatusCode = (Payment.PaymentStatusCode) in.readSerializable();
    currency = in.readString();
    amount = in.readString();
    description = in.readString();
    itemType = in.readInt();
    fromAccounts = in.createStringArrayList();
    authorisationsRemaining = in.readInt();
    authorisationsDone = in.readInt();
    numberOfItems = in.readInt();
    // Any non-zero int reads as true, matching the 1 or 0 that writeToParcel writes.
    updated = in.readInt() != 0;
    newlyCreated = in.readInt() != 0;
    editable = in.readInt() != 0;
    supportsEmail = in.readInt() != 0;
    issues = (ArrayList<PaymentAssessmentIssues>) in.readSerializable();
    rtrOrSigningRequired = in.readInt() != 0;
    signingRequired = in.readInt() != 0;
    rtrRequired = in.readInt() != 0;
    hasErrors = in.readInt() != 0;
    hasWarnings = in.readInt() != 0;
    assessmentStatus = (AssessmentStatus) in.readSerializable();
    assessmentResult = in.readString();
    assessmentTitle = in.readString();
    assessmentMessage = in.readString();
    assessmentAction = in.readString();
    assessmentCode = in.readString();
    assessmentReason = in.readString();
    assessmentLevel = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(paymentId);
    dest.writeString(valueDate);
    dest.writeString(paymentType);
    dest.writeString(paymentTypeCode);
    dest.writeString(paymentSubType);
    dest.writeString(paymentStatus);
    dest.writeSerializable(paymentStatusCode);
    dest.writeString(currency);
    dest.writeString(amount);
    dest.writeString(description);
    dest.writeInt(itemType);
    dest.writeStringList(fromAccounts);
    dest.writeInt(authorisationsRemaining);
    dest.writeInt(authorisationsDone);
    dest.writeInt(numberOfItems);
    dest.writeInt(updated ? 1 : 0);
    dest.writeInt(newlyCreated ? 1 : 0);
    dest.writeInt(editable ? 1 : 0);
    dest.writeInt(supportsEmail ? 1 : 0);
    // Whatever List type is set, a new ArrayList copy is written, so the cast to ArrayList in the
    // Parcel constructor holds; null stays null.
    dest.writeSerializable(issues == null ? null : new ArrayList<>(issues));
    dest.writeInt(rtrOrSigningRequired ? 1 : 0);
    dest.writeInt(signingRequired ? 1 : 0);
    dest.writeInt(rtrRequired ? 1 : 0);
    dest.writeInt(hasErrors ? 1 : 0);
    dest.writeInt(hasWarnings ? 1 : 0);
    dest.writeSerializable(assessmentStatus);
    dest.writeString(assessmentResult);
    dest.writeString(assessmentTitle);
    dest.writeString(assessmentMessage);
    dest.writeString(assessmentAction);
    dest.writeString(assessmentCode);
    dest.writeString(assessmentReason);
    dest.writeString(assessmentLevel);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Parcelable requires this public static CREATOR field; Android uses it to rebuild single
   * objects and arrays from a Parcel.
   */
  public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
    @Override
    public PaymentDetails createFromParcel(Parcel in) {
      return new PaymentDetails(in);
    }

    @Override
    public PaymentDetails[] newArray(int size) {
      return new PaymentDetails[size];
    }
  };
}
