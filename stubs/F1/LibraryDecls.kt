// Bare compile-only declarations of obfuscated library types (Glide model loaders and their factories) for merged library code no job reaches.
package F1

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri

interface t_2

interface A_2 {
    fun b(model: Class<*>, data: Class<*>): t_2
}

class b_2 : t_2 {
    constructor(kind: Int, manager: AssetManager?, factory: Any?)

    constructor(resources: Resources?, loader: Any?)

    constructor(context: Context?, opener: Any?)
}

class c_2(factory: D_2?, kind: Int) : t_2

class D_2(kind: Int)

interface G_2 {
    fun a(uri: Uri?): com.bumptech.glide.load.data.e_2
}

class H_2(factory: Any?) : t_2

interface h_2 {
    fun a(): Class<*>

    fun b(resources: Resources, i: Int, theme: Resources.Theme?): Any?

    fun d(o: Any?)
}

class p_2(context: Context?, kind: Int) : t_2

class q_2(size: Long)
