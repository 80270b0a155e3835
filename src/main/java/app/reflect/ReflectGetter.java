/*
 * A Function1 member that reads a value from a receiver; its member function is a
 * ReflectFunction1.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectGetter extends ReflectMember, Function1 {
   ReflectFunction1 getMemberFunction();

   Object get(Object receiver);
}
