// Stand-in for kotlinx.coroutines' incomplete job state (Incomplete, internal there) as JobNode
// implements it: whether the job is active, and its handler list (null while there is none).
package unnamed

interface Incomplete {
    val isActive: Boolean
    val list: NodeList?
}
