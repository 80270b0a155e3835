// Bare compile-only declarations of obfuscated library types (Material swipe-dismiss listener) for merged library code no job reaches.
package Q4

interface n_2
