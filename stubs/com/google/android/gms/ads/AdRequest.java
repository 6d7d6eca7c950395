// Stands in for the Google Mobile Ads SDK's AdRequest (shrunk name k3.a_2) and its Builder a_3.
package k3;

public class a_2 {
    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
