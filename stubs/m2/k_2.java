// Stands in for Glide's DownsampleStrategy (shrunk name m2.k_2); c is the one callers name.
package m2;

public class k_2 {
    public static final k_2 c = new k_2();
}
