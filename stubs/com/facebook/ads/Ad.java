// Stand-in for Facebook Audience Network's Ad: the type the ad callbacks hand back.
package com.facebook.ads;

/**
 * The real Ad interface declares methods such as loadAd and destroy; this one declares none.
 */
public interface Ad {
}
