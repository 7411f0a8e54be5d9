// Stand-in for a Firebase Analytics (measurement) protocol message.
package com.google.android.gms.internal.measurement;

public interface f0 {
}
