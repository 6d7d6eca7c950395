package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Neither type parameter appears in h, so an implementation may bind any two types.
 */
@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {

  void h(@RecentlyNonNull com.google.android.gms.ads.AdError ad);
}
