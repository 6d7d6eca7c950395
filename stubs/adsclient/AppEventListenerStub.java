// Stands in for the ads client's IAppEventListener stub: a local binder attached under the
// listener's descriptor, so queryLocalInterface hands it back as the listener itself.
package adsclient;

import android.os.Binder;
import android.os.IBinder;

public class AppEventListenerStub extends Binder implements IAppEventListener {
    /** Read by callers to make sure this class is initialized. */
    public static int initMarker;

    public AppEventListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
