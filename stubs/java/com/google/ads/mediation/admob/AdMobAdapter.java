// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob.AdMobAdapter); AdRequestFactory uses
// its class name as the key of its extras bundle.
package com.google.ads.mediation.admob;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdMobAdapter extends AbstractAdViewAdapter {
}
