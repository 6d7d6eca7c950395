// Stands in for the Play services SafeParcelable base: a Parcelable whose subclass writes its
// fields with SafeParcelWriter.
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
