// Bare compile-only declaration of a Play services Tasks listener (not served) for merged library code no job reaches.
package com.google.android.gms.tasks;

public interface OnFailureListener {
   void onFailure(Exception e);
}
