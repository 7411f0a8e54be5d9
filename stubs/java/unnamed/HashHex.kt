// Stand-in for kotlinx.coroutines' debug address of an object (hexAddress, internal there) as
// JobNode.toString prints it: the identity hash code in hex.
package unnamed

fun Any.hashHex(): String = Integer.toHexString(System.identityHashCode(this))
