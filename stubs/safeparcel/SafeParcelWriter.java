// Stands in for the Play services SafeParcelWriter, written from the format ads.parcel describes:
// a field header keeps the field id in its low 16 bits and the size in its high 16. A size that
// is not known in advance is marked 0xFFFF there and follows as its own int, filled in once the
// value is written; the object header (id 20293) carries the object's size that way.
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

public class SafeParcelWriter {
    /** Starts an object; returns the position its size is counted from. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginVariableData(parcel, id);
    }

    /** Writes the object's size into the header begun at start. */
    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    /** Writes field id holding a binder; a null binder is written (as size 0) only if writeNull. */
    public static void writeIBinder(Parcel parcel, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                parcel.writeInt(id & 0xFFFF);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStrongBinder(binder);
        finishVariableData(parcel, start);
    }

    private static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
