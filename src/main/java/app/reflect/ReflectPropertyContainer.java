/*
 * A member that also exposes a ReflectProperty as its getter holder.
 */
package app.reflect;

public interface ReflectPropertyContainer extends ReflectMember {
   ReflectProperty getGetterHolder();
}
