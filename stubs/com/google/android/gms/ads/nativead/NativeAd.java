// Stands in for the Google Mobile Ads SDK's NativeAd (shrunk name v3.b_2): its assets a caller
// reads, and the listener c_2 for a loaded ad. No native ad is ever served in this build.
package v3;

public abstract class b_2 {
    /** Destroys the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body text. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Media content. */
    public abstract m4.cn f();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
