package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

/**
 * Sealed, so subclasses share this module and package and allow exhaustive when.
 */
@Keep
sealed class TemplateState
