// Stands in for the Google Mobile Ads SDK's MediationAdConfiguration: it keeps
// the values a mediation adapter is configured with.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Holds the ten values given to its constructor in public final fields, with no checks and no
 * derived state.
 */
public class MediationAdConfiguration {
    public final Context context;
    public final String bidResponse;
    public final Bundle serverParameters;
    public final Bundle networkExtras;
    public final boolean isTesting;
    public final Location location;
    public final int tagForChildDirectedTreatment;
    public final int maxAdContentRating;
    public final String requestAgent;
    public final String adString;

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle networkExtras,
            boolean isTesting, Location location, int tagForChildDirectedTreatment,
            int maxAdContentRating, String requestAgent, String adString) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.networkExtras = networkExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.maxAdContentRating = maxAdContentRating;
        this.requestAgent = requestAgent;
        this.adString = adString;
    }
}
