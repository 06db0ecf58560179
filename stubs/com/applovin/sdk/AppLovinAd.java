/*
 * Stand-in for AppLovin's ad: the stand-in network's ads carry nothing.
 */
package com.applovin.sdk;

public interface AppLovinAd
{
}
