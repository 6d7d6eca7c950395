// Stands in for androidx.core's Pair (shrunk name j0.b_2): a is the first value, b the second.
package j0;

public class b_2<F, S> {
    public final F a;
    public final S b;

    public b_2(F first, S second) {
        this.a = first;
        this.b = second;
    }
}
