/*
 * Holds a reward's type and amount, with a replaceable default of "DEFAULT" and 0.
 */
package com.norribex.admodule.data

import androidx.annotation.Keep

@Keep
data class RewardAdItem(
    val type: String,
    val amount: Int
) : ParcelableAdBase() {
    companion object {
        var DEFAULT: RewardAdItem = RewardAdItem(
            type = "DEFAULT",
            amount = 0
        )
    }
}
