// Stands in for the Google Mobile Ads SDK's AdError (ads are not rebuilt): code a, message b,
// domain c.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;
    public final String c;

    public AdError(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
