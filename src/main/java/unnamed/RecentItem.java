/*
 * Holds one recent-list entry (time, path, title, selection flag) and moves it across a Parcel.
 * CREATOR rebuilds entries through the private parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentItem implements Parcelable {
    /**
     * createFromParcel and newArray delegate to parseParcel and newArrayImpl, which build an entry
     * from the parcel and an empty array of the requested size.
     */
    public static final Parcelable.Creator<RecentItem> CREATOR = new Parcelable.Creator<RecentItem>() {

        public RecentItem parseParcel(Parcel parcel) {
            return new RecentItem(parcel);
        }

        public RecentItem[] newArrayImpl(int size) {
            return new RecentItem[size];
        }

        @Override
        public RecentItem createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public RecentItem[] newArray(int size) {
            return newArrayImpl(size);
        }
    };
    public boolean selected;
    public long timestamp;
    public String path;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    public RecentItem(long timestamp, String path, String title, boolean selected) {
        this.timestamp = timestamp;
        this.path = path;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeString(this.path);
        dest.writeString(this.title);
    }

    private RecentItem(Parcel source) {
        this.timestamp = source.readLong();
        this.path = source.readString();
        this.title = source.readString();
    }
}
