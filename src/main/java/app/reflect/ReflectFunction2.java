/*
 * Joins ReflectFunctionHolder with the two-argument Function2 type, adding no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectFunction2 extends ReflectFunctionHolder, Function2 {
}
