// Bare compile-only declarations of obfuscated library types (androidx.sqlite framework open helper) for merged library code no job reaches.
package F0

import android.content.Context

class i_2(context: Context?, name: String?, callback: A0.v_2?, useNoBackupDirectory: Boolean) : E0.c_2
