/*
 * Moves one history entry's four strings through a Parcel, written and read in the order
 * description, date, dateTime, time; CREATOR comes from ParcelCreator built with this class.
 */
package au.com.norrafen.connect.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.norrafen.connect.common.ParcelCreator;

/**
 * One entry of a payment's history (audit trail), as PaymentHistoryMapper copies it from the
 * server's PaymentHistoryItem.
 */
public class PaymentHistoryItemModel implements Parcelable {

  public static final Parcelable.Creator<PaymentHistoryItemModel> CREATOR =
      new ParcelCreator<>(PaymentHistoryItemModel.class);
  public String description;
  public String date;
  public String dateTime;
  public String time;

  public PaymentHistoryItemModel() {

  }

  /**
   * All four fields are strings, so reading them in another order would put one field's text into
   * another without any error.
   */
  public PaymentHistoryItemModel(Parcel in) {
    this.description = in.readString();
    this.date = in.readString();
    this.dateTime = in.readString();
    this.time = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.description);
    dest.writeString(this.date);
    dest.writeString(this.dateTime);
    dest.writeString(this.time);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
