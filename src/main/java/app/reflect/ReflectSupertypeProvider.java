/*
 * Exposes one ReflectMember through getSupertypes.
 */
package app.reflect;

public interface ReflectSupertypeProvider {
   ReflectMember getSupertypes();
}
