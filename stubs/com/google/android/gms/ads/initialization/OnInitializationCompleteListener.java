// Stands in for the Google Mobile Ads SDK's OnInitializationCompleteListener (shrunk name n3.c_2).
package n3;

public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
