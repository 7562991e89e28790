package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of table Heart; handed to HeartActivity as extra "heart". bpm is the heart rate, notes
 * the selected notes joined as "#a#b", time the measurement time in epoch ms.
 */
public final class HeartRecord implements Parcelable {
    /**
     * id is boxed so null, meaning not stored yet, survives the parcel through writeValue and
     * readValue.
     */
    public Long id;
    public int age;
    public int gender;
    public float bpm;
    public long time;
    public String notes;

    public HeartRecord() {
    }

    /**
     * The read order must match writeToParcel exactly, or every later field shifts.
     */
    public HeartRecord(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        age = in.readInt();
        gender = in.readInt();
        bpm = in.readFloat();
        time = in.readLong();
        notes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeFloat(bpm);
        dest.writeLong(time);
        dest.writeString(notes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HeartRecord> CREATOR = new Creator<HeartRecord>() {
        @Override
        public HeartRecord createFromParcel(Parcel in) {
            return new HeartRecord(in);
        }

        @Override
        public HeartRecord[] newArray(int size) {
            return new HeartRecord[size];
        }
    };
}
