/*
 * Mirrors BooleanBinderParcel.writeToParcel by reading field headers up to the object's end. Field
 * 1 becomes the boolean, field 2 becomes the binder, and any other id is skipped.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BooleanBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // These are the values used when a field is absent from the parcel.
    boolean flag = false;
    IBinder iBinder = null;
    // If the same id appears twice, the later value overwrites the earlier one, because each case
    // only reassigns.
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
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new BooleanBinderParcel(flag, iBinder);
  }

  @Override
  public final Object[] newArray(int i) {
    return new BooleanBinderParcel[i];
  }
}
