/*
 * A callable that exposes a ReflectFunctionHolder through getMemberFunction.
 */
package app.reflect;

public interface ReflectMember extends ReflectCallable {
   ReflectFunctionHolder getMemberFunction();
}
