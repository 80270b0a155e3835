// Bare compile-only declarations of obfuscated library types (OkHttp response body) for merged library code no job reaches.
package n8

interface O_2
