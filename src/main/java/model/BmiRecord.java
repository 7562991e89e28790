/*
 * A Parcelable carrier for one BMI reading. The Parcel constructor reads the eight fields in
 * exactly the order writeToParcel writes them, and CREATOR builds records through that
 * constructor.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of table BMI; handed to BMIActivity as extra "bmi". weight in kg, height in cm, time
 * in epoch ms.
 */
public final class BmiRecord implements Parcelable {
    public Long id;
    public int age;
    public int gender;
    /**
     * The BMI is stored as given; nothing in this class derives it from weight and height.
     */
    public float bmi;
    public float weight;
    public float height;
    public long time;
    public String notes;

    public BmiRecord() {
    }

    public BmiRecord(Parcel in) {
        // Using readValue with writeValue lets a null id, for a record not yet saved, survive the
        // parcel.
        id = (Long) in.readValue(Long.class.getClassLoader());
        age = in.readInt();
        gender = in.readInt();
        bmi = in.readFloat();
        weight = in.readFloat();
        height = in.readFloat();
        time = in.readLong();
        notes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor, because floats and ints are read back by
        // position only.
        dest.writeValue(id);
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeFloat(bmi);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeLong(time);
        dest.writeString(notes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BmiRecord> CREATOR = new Creator<BmiRecord>() {
        @Override
        public BmiRecord createFromParcel(Parcel in) {
            return new BmiRecord(in);
        }

        @Override
        public BmiRecord[] newArray(int size) {
            return new BmiRecord[size];
        }
    };
}
