/*
 * Describes a callable with parameters, a name, a return type and a suspend flag, invocable
 * positionally or through b_2.
 */
package app.reflect;

import Q5.b_2;

import java.util.List;

public interface ReflectCallable extends Annotated {
   Object callBy(b_2 args);

   Object call(Object... args);

   List getParameters();

   String getName();

   ReflectParameterized getReturnType();

   boolean isSuspend();
}
