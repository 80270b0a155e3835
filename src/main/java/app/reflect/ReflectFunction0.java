/*
 * Joins ReflectFunctionHolder with the zero-argument Function0 type, adding no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectFunction0 extends ReflectFunctionHolder, Function0 {
}
