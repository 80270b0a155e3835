// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package reflect

import annotations.AnnotationInfo
import constants.ConstantValue
import descriptors.SymbolSource
import names.ClassRef
import names.SymbolName
import visitor.ArgumentVisitor

abstract class AnnotationLoader {
    abstract fun isSkipped(classId: ClassRef): Boolean

    abstract fun loadAnnotation(classId: ClassRef, source: SymbolSource, result: MutableList<AnnotationInfo>): ArgumentVisitor?

    companion object {
        @JvmStatic
        fun createConstant(loader: AnnotationLoader, name: SymbolName?, value: Any?): ConstantValue =
            throw UnsupportedOperationException()
    }
}
