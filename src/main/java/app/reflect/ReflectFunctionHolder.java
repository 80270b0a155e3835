/*
 * Combines ReflectSupertypeProvider and ReflectFunction without adding members of its own.
 */
package app.reflect;

public interface ReflectFunctionHolder extends ReflectSupertypeProvider, ReflectFunction {
}
