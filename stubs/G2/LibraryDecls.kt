// Bare compile-only declarations of obfuscated library types (a listener interface merged into app.cache.Dispatcher) for merged library code no job reaches.
package G2

interface d_2
