// Bare compile-only declaration of an obfuscated library type (argument of a kotlin.reflect copy's isEnabledFor) for merged library code no job reaches.
package androidx.lifecycle

interface d0_2
