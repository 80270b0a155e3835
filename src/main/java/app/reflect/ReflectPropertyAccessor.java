/*
 * A ReflectProperty that is also a two-argument Function2.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectPropertyAccessor extends ReflectProperty, Function2 {
}
