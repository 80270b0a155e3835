// Bare compile-only declarations of obfuscated library types (Glide data fetchers) for merged library code no job reaches.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

interface e_2

class a_2(resolver: ContentResolver?, uri: Uri?, kind: Int) : e_2

class j_2(manager: AssetManager?, assetPath: String?, kind: Int) : e_2
