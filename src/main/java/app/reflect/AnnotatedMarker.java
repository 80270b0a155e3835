/*
 * Adds no members; it only marks a type as Annotated.
 */
package app.reflect;

public interface AnnotatedMarker extends Annotated {
}
