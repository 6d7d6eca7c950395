/*
 * Carries one boolean and one binder as fields 1 and 2, which BooleanBinderParcelCreator reads
 * back.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class BooleanBinderParcel extends AbstractSafeParcelable {
  @RecentlyNonNull
  public static final Parcelable.Creator<BooleanBinderParcel> CREATOR =
      new BooleanBinderParcelCreator();

  public final boolean flag;

  public final IBinder binder;

  public BooleanBinderParcel(boolean b, IBinder iBinder) {
    this.flag = b;
    this.binder = iBinder;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
    // Uses the same object header tag as AppEventParcel, and finishObjectHeader closes it using
    // the returned start.
    int parcelableStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    int flagValue = this.flag ? 1 : 0;
    // header of field 1 carrying a four-byte value
    parcel.writeInt(262145);
    parcel.writeInt(flagValue);
    // The binder is written as it is, with no listener wrapping as in AppEventParcel.
    SafeParcelWriter.writeIBinder(parcel, 2, binder, false);
    SafeParcelWriter.finishObjectHeader(parcel, parcelableStart);
  }
}
