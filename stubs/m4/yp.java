// Stands in for the Google Mobile Ads SDK's native ad options parcel (shrunk name m4.yp).
package m4;

public class yp {
    public yp(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, pn videoOptions,
            boolean customMuteThisAdRequested, int mediaAspectRatio) {
    }
}
