// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package visitor

import constants.ClassLiteral
import names.ClassRef
import names.SymbolName

interface ArgumentVisitor {
    fun visit(name: SymbolName?, value: Any?)
    fun visitArray(name: SymbolName?): ArrayArgumentVisitor
    fun visitClassLiteral(name: SymbolName?, value: ClassLiteral)
    fun visitEnum(name: SymbolName?, enumClassId: ClassRef, enumEntryName: SymbolName)
    fun visitAnnotation(classId: ClassRef, name: SymbolName?): ArgumentVisitor
    fun visitEnd()
}

interface ArrayArgumentVisitor
