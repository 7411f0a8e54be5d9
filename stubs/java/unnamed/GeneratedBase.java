// Stand-in for the generated-message base class of the protobuf-lite copy bundled in Play
// services (obfuscated there) that EmptyGeneratedBaseSubclass extends; nothing of it is called.
package unnamed;

public abstract class GeneratedBase {
}
