// Stand-in for the Google Mobile Ads mediation base adapter (com.google.ads.mediation.AbstractAdViewAdapter);
// AdEventForwarder only names it as a parameter type.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
