// Stands in for the Google Mobile Ads SDK's video options parcel (shrunk name m4.pn).
package m4;

public class pn {
    public pn(com.google.android.gms.ads.VideoOptions videoOptions) {
    }
}
