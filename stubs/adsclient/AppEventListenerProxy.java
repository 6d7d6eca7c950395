// Stands in for the ads client's IAppEventListener proxy: wraps a binder that is not a local
// listener.
package adsclient;

import android.os.IBinder;

public class AppEventListenerProxy implements IAppEventListener {
    private final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
