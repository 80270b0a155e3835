/*
 * A getter that can also set a value on a receiver, with a ReflectPropertyAccessor as getter
 * holder.
 */
package app.reflect;

public interface ReflectMutableProperty extends ReflectGetter, ReflectPropertyContainer {
   ReflectPropertyAccessor getGetterHolder();

   void setValue(Object receiver, Object value);
}
