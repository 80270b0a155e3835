// Bare compile-only declarations of obfuscated library types (kotlin.reflect copies: KDeclarationContainer, KClassifier, KVariance) for merged library code no job reaches.
package app.reflect

interface ReflectNamed

interface ReflectTypeBase

enum class Variance {
    INVARIANT,
    IN,
    OUT
}
