// Stands in for the Google Mobile Ads SDK's media content of a native ad (shrunk name m4.cn);
// a() gives its video controller.
package m4;

public class cn {
    public final com.google.android.gms.ads.c_2 videoController = new com.google.android.gms.ads.c_2();

    public com.google.android.gms.ads.c_2 a() {
        return videoController;
    }
}
