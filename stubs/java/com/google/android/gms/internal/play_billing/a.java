// Stand-in for the protobuf-lite message base bundled (obfuscated) in Play Billing (a), typed by
// the message and its builder as AbstractMessageBuilder names it. No members are called on it.
package com.google.android.gms.internal.play_billing;

public abstract class a<MessageType extends a<MessageType, BuilderType>, BuilderType> {
}
