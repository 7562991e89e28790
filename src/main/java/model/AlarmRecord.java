package model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of table Alarm; handed to AlarmCreateActivity as extra "alarm". month is 0-based,
 * repeatDays holds the chosen weekdays as "#1#3" (1 = Monday), alarmType is the sound index.
 */
public final class AlarmRecord implements Parcelable {
    /**
     * id is a primitive, so an alarm that has not been stored yet reads 0.
     */
    public long id;
    public String title;
    public int minutes;
    public int hour;
    public int day;
    public int month;
    public int year;
    public String message;
    public boolean alarmOn;
    public int alarmType;
    public int volume;
    public String repeatDays;
    public boolean repeatOn;

    public AlarmRecord() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side alone
     * shifts every later field.
     */
    public AlarmRecord(Parcel in) {
        id = in.readLong();
        title = in.readString();
        minutes = in.readInt();
        hour = in.readInt();
        day = in.readInt();
        month = in.readInt();
        year = in.readInt();
        message = in.readString();
        // Booleans travel as 1/0 ints, and only 1 reads back as true.
        alarmOn = in.readInt() == 1;
        alarmType = in.readInt();
        volume = in.readInt();
        repeatDays = in.readString();
        repeatOn = in.readInt() == 1;
    }

    /**
     * The details that travel with the alarm's PendingIntent; the id goes in as an int, as the
     * request code and the services read it.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // (int) id keeps only the low 32 bits. For example, id 5 stays 5, but an id above
        // Integer.MAX_VALUE wraps to a different number.
        bundle.putInt("example.clockapp.shakealarmclock.OLD_ALARM_ID", (int) id);
        bundle.putString("example.clockapp.shakealarmclock.ALARM_TITLE", title);
        bundle.putInt("example.clockapp.shakealarmclock.ALARM_TYPE", alarmType);
        bundle.putInt("example.clockapp.shakealarmclock.ALARM_VOLUME", volume);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(minutes);
        dest.writeInt(hour);
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeString(message);
        dest.writeInt(alarmOn ? 1 : 0);
        dest.writeInt(alarmType);
        dest.writeInt(volume);
        dest.writeString(repeatDays);
        dest.writeInt(repeatOn ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static field with exactly this name. Android looks it up by reflection
     * to rebuild the object.
     */
    public static final Creator<AlarmRecord> CREATOR = new Creator<AlarmRecord>() {
        @Override
        public AlarmRecord createFromParcel(Parcel in) {
            return new AlarmRecord(in);
        }

        @Override
        public AlarmRecord[] newArray(int size) {
            return new AlarmRecord[size];
        }
    };
}
