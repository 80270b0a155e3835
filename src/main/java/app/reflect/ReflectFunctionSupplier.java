/*
 * A member that is also a Function0, narrowing getMemberFunction to ReflectFunction0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectFunctionSupplier extends ReflectMember, Function0 {
   ReflectFunction0 getMemberFunction();
}
