/*
 * Joins ReflectSupertypeProvider and ReflectFunction, as ReflectFunctionHolder does, adding no
 * members.
 */
package app.reflect;

public interface ReflectProperty extends ReflectSupertypeProvider, ReflectFunction {
}
