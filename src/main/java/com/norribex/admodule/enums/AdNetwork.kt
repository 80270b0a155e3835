package com.norribex.admodule.enums

/** The network an ad event came from. */
enum class AdNetwork {
    ADMOB
}
