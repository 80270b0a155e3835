package fill

/** The app's data that the app start hands to the app-open ad manager, stats tracker and analytics initializer. */
object FillConstants
