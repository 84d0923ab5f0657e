// Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
package com.google.ads.mediation.admob;

/**
 * Only named as the adapter class of a request's network extras.
 */
public class AdMobAdapter {
}
