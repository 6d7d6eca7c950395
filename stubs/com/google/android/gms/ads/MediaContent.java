// Stands in for the Google Mobile Ads SDK's MediaContent of a native ad.
package com.google.android.gms.ads;

public class MediaContent {
    public final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
