package app.sessions

/**
 * Told which item of a slider was tapped.
 */
interface ItemClickListener {
    fun onItemSelected(position: Int)
}
