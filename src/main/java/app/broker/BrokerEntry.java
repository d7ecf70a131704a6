package app.broker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One broker of the initial-data BrokerList: its id (BrokerID), display name, contact details,
 * the 2FA phone-number edit notice and the systems (tiers) it offers. Parcelable so that the
 * broker pickers can take the list through their arguments.
 */
public final class BrokerEntry implements Parcelable {
    public final String brokerId;
    public final String brokerName;
    public final String email;
    public final String phoneNo;
    public final String url;
    public final String twoFaMessage;
    public final String twoFaUrl;
    public final ArrayList<String> systems;

    public BrokerEntry(String brokerId, String brokerName, String email, String phoneNo, String url, String twoFaMessage, String twoFaUrl, ArrayList<String> systems) {
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.email = email;
        this.phoneNo = phoneNo;
        this.url = url;
        this.twoFaMessage = twoFaMessage;
        this.twoFaUrl = twoFaUrl;
        this.systems = systems;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    BrokerEntry(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.createStringArrayList());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brokerId);
        dest.writeString(brokerName);
        dest.writeString(email);
        dest.writeString(phoneNo);
        dest.writeString(url);
        dest.writeString(twoFaMessage);
        dest.writeString(twoFaUrl);
        dest.writeStringList(systems);
    }

    public static final Creator<BrokerEntry> CREATOR = new Creator<BrokerEntry>() {
        @Override
        public BrokerEntry createFromParcel(Parcel in) {
            return new BrokerEntry(in);
        }

        @Override
        public BrokerEntry[] newArray(int size) {
            return new BrokerEntry[size];
        }
    };
}
