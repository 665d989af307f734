/*
 * Parcelable holder for a payment's history: its id, execution time and list of history items.
 */
package au.com.norrafen.connect.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.norrafen.connect.common.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryModel implements Parcelable {

  public static final Parcelable.Creator<PaymentHistoryModel> CREATOR =
      new ParcelCreator<>(PaymentHistoryModel.class);
  public String paymentId;
  public String timeExecuted;
  public List<PaymentHistoryItemModel> items;

  public PaymentHistoryModel() {

  }

  /**
   * Reads in the exact order writeToParcel writes: paymentId, items, timeExecuted; changing one
   * side without the other misaligns every later field. Items are read with this class's class
   * loader.
   */
  public PaymentHistoryModel(Parcel in) {
    this.paymentId = in.readString();
    this.items = new ArrayList<>();
    in.readList(this.items, getClass().getClassLoader());
    this.timeExecuted = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.paymentId);
    dest.writeList(this.items);
    dest.writeString(this.timeExecuted);
  }

  @Override
  public int describeContents() {
    // Zero because no file descriptors are written into the parcel.
    return 0;
  }
}
