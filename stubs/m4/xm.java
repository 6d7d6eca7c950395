// Stands in for the Google Mobile Ads SDK's built ad request (shrunk name m4.xm).
package m4;

public class xm {
    public xm(wm builder) {
    }
}
