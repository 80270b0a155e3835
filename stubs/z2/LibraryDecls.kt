// Bare compile-only declarations of obfuscated library types (merged library class) for merged library code no job reaches.
package z2

import android.content.Context

class a_2(context: Context, kind: Int)
