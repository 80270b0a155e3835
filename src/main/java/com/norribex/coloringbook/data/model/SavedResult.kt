/*
 * Three strings that @Parcelize makes Parcelable, so Bundles and Intents can carry them.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SavedResult(
    val type: String,
    val category: String,
    val path: String
) : Parcelable
