package B2

import f0.b_2

/**
 * Stores false so showGuideBrushFlow stops emitting its true default.
 */
class HideBrushGuideAction() : suspend (b_2) -> Unit {

    override suspend fun invoke(preferences: b_2) {
        preferences.d(AppPreferences.showGuideBrushKey, false)
    }
}
