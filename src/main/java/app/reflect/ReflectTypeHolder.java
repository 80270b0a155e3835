/*
 * A subtype of ReflectTypeBase that adds no members.
 */
package app.reflect;

public interface ReflectTypeHolder extends ReflectTypeBase {
}
