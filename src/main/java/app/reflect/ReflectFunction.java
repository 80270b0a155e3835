package app.reflect;

import p6.e_2;

/**
 * Declares nothing itself; it only joins ReflectCallable and e_2.
 */
public interface ReflectFunction extends ReflectCallable, e_2 {
}
