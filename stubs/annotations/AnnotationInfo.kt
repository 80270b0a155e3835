// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package annotations

import constants.ConstantValue
import descriptors.SymbolSource
import names.SymbolName

class AnnotationInfo(val type: Any?, val arguments: Map<SymbolName?, ConstantValue>, val source: SymbolSource)
