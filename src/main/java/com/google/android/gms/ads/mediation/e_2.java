package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import m4.yp;

@ParametersAreNonnullByDefault
public class e_2 extends MediationAdConfiguration {
  /**
   * The last argument, rawAdRequest, is accepted but not passed on. The other ten go to MediationAdConfiguration in the
   * same order.
   */
  public e_2(
      Context context,
      String bidResponse,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTesting,
      Location location,
      int tagForChildDirectedTreatment,
      int maxAdContentRating,
      String requestAgent,
      String adString,
      yp rawAdRequest) {
    super(context, bidResponse, serverParameters, networkExtras, isTesting, location, tagForChildDirectedTreatment, maxAdContentRating, requestAgent, adString);
  }

}
