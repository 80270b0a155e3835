package ads

/** The result of a request, handed on when it arrives. */
interface ResultCallback {
    fun onSuccess(data: Any?)
}
