/*
 * Rebuilds an AppEventParcel by reading tagged fields up to the object's end position, so fields
 * may come in any order and unknown ids are skipped. Fields that are absent keep their defaults of
 * false and null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    boolean flag = false;
    IBinder iBinder = null;
    IBinder iBinder2 = null;
    // validateObjectHeader returns the object's end position, and the loop stops there rather than
    // at the end of the parcel.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // the low 16 bits of the header hold the field id
      switch ((char) readHeader) {
        case 1:
          flag = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 2:
          iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        case 3:
          iBinder2 = SafeParcelReader.readIBinder(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Confirms that reading stopped exactly at that end position before the object is built.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new AppEventParcel(flag, iBinder, iBinder2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AppEventParcel[i];
  }
}
