package app.reflect;

import kotlin.Function;

/**
 * Declares nothing itself; it only joins ReflectCallable and Function.
 */
public interface ReflectFunction extends ReflectCallable, Function {
}
