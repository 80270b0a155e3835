/*
 * Describes a type use: its argument list, its type holder and its nullability.
 */
package app.reflect;

import java.util.List;

public interface ReflectParameterized extends Annotated {
   List getArguments();

   ReflectTypeBase getTypeHolder();

   boolean isNullable();
}
