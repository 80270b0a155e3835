/*
 * Exposes one raw List of annotations; the callable, declaration and type interfaces extend it.
 */
package app.reflect;

import java.util.List;

public interface Annotated {
   List getAnnotations();
}
