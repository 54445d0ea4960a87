/* Stand-in for the RongCloud SDK common utilities (not served by any registry): nullable Parcel values. */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a 0/1 presence flag before each value so null survives; each read must match the type
 * written, in order.
 */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String s) {
        out.writeInt(s == null ? 0 : 1);
        if (s != null) out.writeString(s);
    }

    public static void writeToParcel(Parcel out, Long l) {
        out.writeInt(l == null ? 0 : 1);
        if (l != null) out.writeLong(l);
    }

    public static void writeToParcel(Parcel out, Integer i) {
        out.writeInt(i == null ? 0 : 1);
        if (i != null) out.writeInt(i);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T p) {
        out.writeInt(p == null ? 0 : 1);
        if (p != null) out.writeParcelable(p, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static Long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }
}
