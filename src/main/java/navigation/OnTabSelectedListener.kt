package navigation

/** Told the position of the bottom bar's tab the user picked. */
fun interface OnTabSelectedListener {
    fun onTabSelected(position: Int)
}
