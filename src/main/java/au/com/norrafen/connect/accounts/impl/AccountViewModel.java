/*
 * Holds one Account together with its display text, accessibility descriptions, load status and
 * highlight and selection flags. It flattens itself into an Android Parcel and is rebuilt through
 * CREATOR. writeToParcel and the Parcel constructor must stay in step: they write and read the
 * same fields in the same fixed order, so adding or moving a field means changing both.
 */
package au.com.norrafen.connect.accounts.impl;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.connect.accounts.AccountsContract;

public class AccountViewModel implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance, which reads through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AccountViewModel> CREATOR = new Parcelable.Creator<AccountViewModel>() {
        @Override
        public AccountViewModel createFromParcel(Parcel source) {
            return new AccountViewModel(source);
        }

        @Override
        public AccountViewModel[] newArray(int size) {
            return new AccountViewModel[size];
        }
    };

    /**
     * A new model starts IDLE. After a parcel round trip it can come back null if null was
     * written.
     */
    private AccountsContract.LoadStatus state = AccountsContract.LoadStatus.IDLE;

    private final Account account;

    /**
     * Held as a CharSequence so styled text can be set, but only its plain text goes into the
     * parcel.
     */
    private CharSequence label;

    private String labelDescription;

    private CharSequence subtitle;

    private String subtitleDescription;

    private CharSequence detail;

    private String amountDescription;

    private CharSequence amount;

    private boolean highlighted;

    private boolean selected;

    public AccountViewModel(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public AccountsContract.LoadStatus getState() {
        return state;
    }

    public void setState(AccountsContract.LoadStatus state) {
        this.state = state;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public CharSequence getDetail() {
        return detail;
    }

    public void setDetail(CharSequence detail) {
        this.detail = detail;
    }

    public CharSequence getAmount() {
        return amount;
    }

    public void setAmount(CharSequence amount) {
        this.amount = amount;
    }

    public String getLabelDescription() {
        return labelDescription;
    }

    public void setLabelDescription(String labelDescription) {
        this.labelDescription = labelDescription;
    }

    public String getSubtitleDescription() {
        return subtitleDescription;
    }

    public void setSubtitleDescription(String subtitleDescription) {
        this.subtitleDescription = subtitleDescription;
    }

    public String getAmountDescription() {
        return amountDescription;
    }

    public void setAmountDescription(String amountDescription) {
        this.amountDescription = amountDescription;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with Java serialization, which writeSerializable's parameter type requires
        // Account to support.
        dest.writeSerializable(this.account);
        // -1 marks a null state
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        // Writing toString() drops any styling on the CharSequence. A null field is written as a
        // null string and read back as null.
        dest.writeString(this.label == null ? null : this.label.toString());
        dest.writeString(this.labelDescription);
        dest.writeString(this.subtitle == null ? null : this.subtitle.toString());
        dest.writeString(this.subtitleDescription);
        dest.writeString(this.detail == null ? null : this.detail.toString());
        dest.writeString(this.amountDescription);
        dest.writeString(this.amount == null ? null : this.amount.toString());
        // The boolean is stored as one byte, 1 or 0, and read back by testing for non-zero.
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: account, state, then the text fields,
     * then highlighted.
     */
    protected AccountViewModel(Parcel in) {
        this.account = (Account) in.readSerializable();
        int tmpState = in.readInt();
        // An ordinal maps back through values(). For example, IDLE's ordinal returns IDLE,
        // provided the enum's constant order is the same when the parcel is read.
        this.state = tmpState == -1 ? null : AccountsContract.LoadStatus.values()[tmpState];
        // Label and the other text fields come back as plain Strings.
        this.label = in.readString();
        this.labelDescription = in.readString();
        this.subtitle = in.readString();
        this.subtitleDescription = in.readString();
        this.detail = in.readString();
        this.amountDescription = in.readString();
        this.amount = in.readString();
        this.highlighted = in.readByte() != 0;
    }
}
