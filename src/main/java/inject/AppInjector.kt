package inject

/** The application component's injector; the app injects no members. */
interface AppInjector
