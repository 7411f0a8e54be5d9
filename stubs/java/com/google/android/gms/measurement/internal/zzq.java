// Stand-in for the Firebase Analytics (measurement) app metadata that goes with each event sent
// to the measurement service. No part of it is read in this tree.
package com.google.android.gms.measurement.internal;

public final class zzq {
}
