// Stands in for Glide's DiskCacheStrategy (shrunk name f2.k_2); a is the one callers name.
package f2;

public class k_2 {
    public static final k_2 a = new k_2();
}
