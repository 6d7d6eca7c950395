// Stands in for the app's string-hiding helper (shrunk name androidx.appcompat.widget.o_2).
// No decoder is written: a returns its argument unchanged.
package androidx.appcompat.widget;

public class o_2 {
    public static String a(String hidden) {
        return hidden;
    }
}
