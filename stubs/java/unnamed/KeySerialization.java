// Stand-in for the serialization base class of the Tink copy bundled in the Google Mobile Ads SDK
// (Tink's Serialization): a key or parameters in some stored form.
package unnamed;

public abstract class KeySerialization {
}
