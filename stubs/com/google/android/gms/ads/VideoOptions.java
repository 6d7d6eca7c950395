// Stands in for the Google Mobile Ads SDK's VideoOptions (shrunk name j3.q_2) and its Builder a_2
// (a: start muted).
package j3;

public class q_2 {
    public q_2(a_2 builder) {
    }

    public static class a_2 {
        public boolean a = true;
    }
}
