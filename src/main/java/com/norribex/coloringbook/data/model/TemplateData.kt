/*
 * A Parcelable template record: category and name are fixed once built, while both URLs and the
 * premium flag can change and default to empty strings and false.
 */
package com.norribex.coloringbook.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class TemplateData(
    val category: String, 
    val name: String, 
    var urlOriginal: String = "", 
    var urlLocal: String = "",
    var isPremium: Boolean = false
) : Parcelable
