// Bare compile-only declarations of obfuscated library types (Firebase transport schedule callback) for merged library code no job reaches.
package com.google.firebase.messaging

class h_2(kind: Int)
