// Bare compile-only declarations of obfuscated library types (Firebase transport schedule callback; a view holder whose field g the ViewPager2 page commands read) for merged library code no job reaches.
package com.google.firebase.messaging

class h_2(kind: Int)

abstract class o_2 {
    @JvmField var g: Any? = null
}
