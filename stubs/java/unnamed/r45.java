// Stand-in for protobuf-lite's message info (renamed): what an e65 provides for a class (NullClassProvider).
package unnamed;

public class r45 {
}
