// Stand-in for the parameters base class of the Tink copy bundled (obfuscated) in the Google Mobile
// Ads SDK (Tink's Parameters): what a key type is configured with, and whether keys of it carry an
// ID in their output prefix.
package unnamed;

public abstract class KeyParameters {
    public abstract boolean hasIdRequirement();
}
