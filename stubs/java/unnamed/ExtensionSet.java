// Stand-in for the protobuf-lite extension registry passed to the Google Mobile Ads SDK's message parsers
// (l1.B); none of the messages here has extensions, so it holds nothing.
package unnamed;

public final class ExtensionSet {
    /** The registry with no extensions, which every parse here is given. */
    public static final ExtensionSet EMPTY = new ExtensionSet();
}
