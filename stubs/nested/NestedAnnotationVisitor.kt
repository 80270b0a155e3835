// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package nested

import annotations.AnnotationInfo
import visitor.ArgumentVisitor
import names.SymbolName

class NestedAnnotationVisitor(nested: ArgumentVisitor?, outer: ArgumentVisitor, name: SymbolName?, result: List<AnnotationInfo>) :
    ArgumentVisitor by outer
