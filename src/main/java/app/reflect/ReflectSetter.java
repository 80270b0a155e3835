/*
 * A Function2 member whose getMemberFunction is narrowed to ReflectFunction2.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ReflectSetter extends ReflectMember, Function2 {
   ReflectFunction2 getMemberFunction();
}
