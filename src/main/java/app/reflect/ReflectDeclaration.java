/*
 * Describes a declaration with qualified and simple names, modifier flags, an owner, and an
 * enabled check that takes a d0_2.
 */
package app.reflect;

import androidx.lifecycle.d0_2;

public interface ReflectDeclaration extends ReflectNamed, Annotated, ReflectTypeBase {
   String getFqName();

   String getSimpleName();

   boolean isAbstract();

   boolean isEnabledFor(d0_2 value);

   boolean isFinal();

   boolean isInline();

   boolean isOpen();

   Object getOwner();
}
