/*
 * Pairs a title string resource id with a message string resource id in a Parcelable, so both ids
 * can travel through a Parcel and be rebuilt by CREATOR.
 */
package au.com.norrafen.connect.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

public class TitleAndMessage implements Parcelable {

    @StringRes private final int titleResId;
    @StringRes private final int messageResId;

    public TitleAndMessage(@StringRes int titleResId, @StringRes int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @StringRes
    public int getTitleResId() {
        return titleResId;
    }

    @StringRes
    public int getMessageResId() {
        return messageResId;
    }


    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: title first, then
        // message.
        dest.writeInt(this.titleResId);
        dest.writeInt(this.messageResId);
    }

    protected TitleAndMessage(Parcel in) {
        this.titleResId = in.readInt();
        this.messageResId = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel reads the values
     * through the protected constructor.
     */
    public static final Parcelable.Creator<TitleAndMessage> CREATOR = new Parcelable.Creator<TitleAndMessage>() {
        @Override
        public TitleAndMessage createFromParcel(Parcel source) {
            return new TitleAndMessage(source);
        }

        @Override
        public TitleAndMessage[] newArray(int size) {
            return new TitleAndMessage[size];
        }
    };
}
