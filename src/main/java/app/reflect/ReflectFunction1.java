/*
 * Joins ReflectFunctionHolder with the one-argument Function1 type, adding no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectFunction1 extends ReflectFunctionHolder, Function1 {
}
