/*
 * Carries a boolean and two binders between processes in a tagged-field parcel format, and
 * AppEventParcelCreator rebuilds it on the other side. The constructor turns the first binder into
 * a typed listener. It uses the local interface when the object lives in this process and
 * otherwise wraps the binder in AppEventListenerProxy. writeToParcel turns the listener back into
 * a binder with asBinder and writes fields 1, 2 and 3 between a begin and a finish header call.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import adsclient.AppEventListenerProxy;
import adsclient.AppEventListenerStub;
import adsclient.IAppEventListener;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

@Deprecated
public final class AppEventParcel extends AbstractSafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<AppEventParcel> CREATOR =
            new AppEventParcelCreator();


    public final boolean flag;

    /**
     * Null exactly when the constructor received a null listener binder.
     */
    public final IAppEventListener listener;

    public final IBinder binder;

    public AppEventParcel(boolean flag, IBinder listener, IBinder binder) {
        this.flag = flag;
        IAppEventListener safeParcelable;
        if (listener != null) {
            // read only to make sure the stub class is initialized
            int i = AppEventListenerStub.initMarker;
            IInterface queryLocalInterface = listener.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // queryLocalInterface gives null for a remote binder, so the proxy branch handles
            // listeners in other processes.
            if (queryLocalInterface instanceof IAppEventListener) {
                safeParcelable = (IAppEventListener) queryLocalInterface;
            } else {
                safeParcelable = new AppEventListenerProxy(listener);
            }
        } else {
            safeParcelable = null;
        }
        this.listener = safeParcelable;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader after all fields are
        // written.
        int parcelableStart = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int flagValue = this.flag ? 1 : 0;
        // header of field 1 carrying a four-byte value
        parcel.writeInt(262145);
        parcel.writeInt(flagValue);
        IInterface safeParcelable = this.listener;
        SafeParcelWriter.writeIBinder(parcel, 2, safeParcelable == null ? null : safeParcelable.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, parcelableStart);
    }
}
