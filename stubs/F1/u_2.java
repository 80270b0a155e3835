// Bare compile-only declaration of an obfuscated library type (Glide model loader factory) for merged library code no job reaches.
package F1;

public interface u_2 {
   t_2 t0(A_2 factory);
}
