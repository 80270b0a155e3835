// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package builtins

import names.ClassRef

object KnownAnnotations {
    val containerId: ClassRef = ClassRef()
}
