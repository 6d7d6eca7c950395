/*
 * Builds an e_2 with eleven arguments and checks that the first ten come back through
 * MediationAdConfiguration's fields. References must be the same objects, and strings and numbers
 * must be equal values. The eleventh argument is null and is not checked.
 */
package com.google.android.gms.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class e_2Test {

    @Test
    public void firstTenArgumentsReachTheConfiguration() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle server = new Bundle();
        Bundle extras = new Bundle();
        Location location = new Location("gps");
        // The distinct values 1 and 2 for the two int arguments would catch a swap between
        // tagForChildDirectedTreatment and maxAdContentRating.
        MediationAdConfiguration config = new e_2(context, "bid", server, extras, true, location, 1, 2, "agent", "ad", null);
        assertSame(context, config.context);
        assertEquals("bid", config.bidResponse);
        assertSame(server, config.serverParameters);
        assertSame(extras, config.networkExtras);
        assertTrue(config.isTesting);
        assertSame(location, config.location);
        assertEquals(1, config.tagForChildDirectedTreatment);
        assertEquals(2, config.maxAdContentRating);
        assertEquals("agent", config.requestAgent);
        assertEquals("ad", config.adString);
    }
}
