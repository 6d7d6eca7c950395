// Stands in for the Google Mobile Ads SDK's ad request builder (shrunk name m4.wm); d holds the
// test device ids.
package m4;

import java.util.HashSet;

public class wm {
    public final HashSet<String> d = new HashSet<>();
}
