/*
 * An immutable Parcelable for one Info-tab topic. Because its fields are final, CREATOR rebuilds
 * an item through the four-argument constructor rather than a Parcel constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A health topic of the Info tab, passed to KnowledgeActivity under "topic_value".
 */
public final class TopicItem implements Parcelable {
    public final int type;
    public final String title;
    public final int color;
    public final int imageRes;

    public TopicItem(int type, String title, int color, int imageRes) {
        this.type = type;
        this.title = title;
        this.color = color;
        this.imageRes = imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(color);
        dest.writeInt(imageRes);
    }

    public static final Creator<TopicItem> CREATOR = new Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so type, title, color and imageRes are read
            // in the order writeToParcel wrote them. Reordering the constructor's parameters would
            // require reordering the writes too.
            return new TopicItem(in.readInt(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };
}
