// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package constants

import names.ClassRef
import names.SymbolName

open class ConstantValue(val value: Any?)

class ClassLiteral(val classId: ClassRef)

class NormalClassValue(val literal: ClassLiteral)

class ClassLiteralConstant(value: ClassLiteral) : ConstantValue(value)

class EnumConstant(enumClassId: ClassRef, enumEntryName: SymbolName) : ConstantValue(enumEntryName)
