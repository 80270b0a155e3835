// Bare compile-only declaration of an obfuscated merged class (here kotlin-reflect's array-argument
// visitor) for NativeBannerLoader's annotation-visitor role, which no job reaches. The merged-code
// and screen work declare other roles of the same class (field g, view-binding constructors).
package com.google.firebase.messaging

import names.SymbolName
import reflect.AnnotationLoader
import visitor.ArgumentVisitor
import visitor.ArrayArgumentVisitor

open class o_2(loader: AnnotationLoader, name: SymbolName?, outer: ArgumentVisitor) : ArrayArgumentVisitor
