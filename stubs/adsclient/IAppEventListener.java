// Stands in for the ads client's IAppEventListener binder interface.
package adsclient;

import android.os.IInterface;

public interface IAppEventListener extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAppEventListener";
}
