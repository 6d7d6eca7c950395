// Stands in for Glide's decoder Option (shrunk name q2.h_2); b is the boolean option callers set.
package q2;

public class h_2<T> {
    public static final h_2<Boolean> b = new h_2<>();
}
