/*
 * A Parcelable carrier for one blood-pressure reading. writeToParcel and the Parcel constructor
 * handle the same eleven fields in the same order, and CREATOR unparcels through that constructor.
 * A new field must be written and read at the same position in both.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of table BloodPressure; handed to BPActivity as extra "blood_pressure".
 * result is the BP category (-1 hypotension, 0 normal ... 4 hypertensive), notes the selected
 * notes joined as "#a#b", time the measurement time in epoch ms.
 */
public final class BloodPressureRecord implements Parcelable {
    /**
     * The id is a boxed Long, so a record not yet saved can carry a null id.
     */
    public Long id;
    public int age;
    public int bpm;
    public int gender;
    public int systolic;
    public int diastolic;
    public int pulse;
    public int result;
    public String notes;
    public long time;
    public boolean measureState;

    public BloodPressureRecord() {
    }

    public BloodPressureRecord(Parcel in) {
        // readValue pairs with writeValue(id) in writeToParcel, so a null id stays null after the
        // round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        age = in.readInt();
        bpm = in.readInt();
        gender = in.readInt();
        systolic = in.readInt();
        diastolic = in.readInt();
        pulse = in.readInt();
        result = in.readInt();
        notes = in.readString();
        time = in.readLong();
        // The boolean travels as an int: 1 reads back as true, and any other value as false.
        measureState = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field,
        // or values land in the wrong fields.
        dest.writeValue(id);
        dest.writeInt(age);
        dest.writeInt(bpm);
        dest.writeInt(gender);
        dest.writeInt(systolic);
        dest.writeInt(diastolic);
        dest.writeInt(pulse);
        dest.writeInt(result);
        dest.writeString(notes);
        dest.writeLong(time);
        dest.writeInt(measureState ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BloodPressureRecord> CREATOR = new Creator<BloodPressureRecord>() {
        @Override
        public BloodPressureRecord createFromParcel(Parcel in) {
            return new BloodPressureRecord(in);
        }

        @Override
        public BloodPressureRecord[] newArray(int size) {
            return new BloodPressureRecord[size];
        }
    };
}
