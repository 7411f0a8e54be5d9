// Stand-in for the protobuf-lite message base bundled (obfuscated) in the measurement SDK (c0), a
// message of the type f0 stands for, as ProtoUtil casts a message to it before merging.
package com.google.android.gms.internal.measurement;

public interface c0 extends f0 {
}
