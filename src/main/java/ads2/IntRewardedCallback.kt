package ads2

import android.util.Log

/** The outcome of a rewarded ad request; an error goes to the log and the optional listener. */
class IntRewardedCallback(private val listener: ((String) -> Unit)?) {
    fun onError(message: String) {
        Log.d(RewardedManager.TAG, "onError: $message")
        listener?.invoke(message)
    }
}
