package com.norribex.coloringbook.data.model

import androidx.annotation.Keep

/**
 * Sealed, so subclasses share this module and package and allow exhaustive when.
 */
@Keep
sealed class TemplateState

/** Nothing asked for yet. */
@Keep
object IdleState : TemplateState()

/** A category's list is being built. */
@Keep
object Empty : TemplateState()

/** The category's name and its templates. */
@Keep
class LoadedState(val pair: Pair<String, List<TemplateData>>) : TemplateState()
