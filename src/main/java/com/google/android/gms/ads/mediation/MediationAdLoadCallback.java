package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Neither type parameter appears in onFailure, so an implementation may bind any two types.
 */
@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

  void onFailure(@RecentlyNonNull com.google.android.gms.ads.AdError adError);
}
