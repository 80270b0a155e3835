package B2

import f0.b_2

class SaveFinishWorkTimesAction(private val wallTimeMillis: Long) : suspend (b_2) -> Unit {
    override suspend fun invoke(preferences: b_2) {
        // Overwrites any earlier value; a key never written reads as 0.
        preferences.d(AppPreferences.finishWorkTimesKey, wallTimeMillis)
    }
}
