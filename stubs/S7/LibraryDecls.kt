// Bare compile-only declarations of obfuscated library types (kotlin-reflect DFS neighbours) for merged library code no job reaches.
package S7

interface a_2 {
    fun u(node: Any?): Iterable<*>
}
