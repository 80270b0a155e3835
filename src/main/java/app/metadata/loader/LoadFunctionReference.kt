/*
 * A Kotlin FunctionReference of arity 2 that reflection reports as loadFunction, owned by u_2,
 * with a fixed JVM signature. Invoking it returns p0.e(p1) unchanged. The companion holds one
 * shared instance.
 */
package app.metadata.loader

import E7.u_2
import m7.y_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class LoadFunctionReference(i: Int) : FunctionReference(i), Function2<u_2, y_2, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun invoke(p0: u_2, p1: y_2): Any? {
        return p0.e(p1)
    }

    override fun getOwner(): KDeclarationContainer {
        return u_2::class
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    companion object {
        val instance = LoadFunctionReference(2)
    }
}
