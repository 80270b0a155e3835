package tabs

import navigation.OnTabSelectedListener

/**
 * A tab listener that knows the activity whose pages it turns, as ClickDispatcher's tab kind reads
 * it. That kind is unused: BottomNavigation handles its tabs' clicks itself.
 */
interface MainTabHandler : OnTabSelectedListener {
    val activity: Any
}
