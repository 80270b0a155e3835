// Stands for Firebase Remote Config's settings builder, as SettingsUpdateCallback kind 2 sets its
// minimum fetch interval. Compile-only: no job of the app reaches that kind.
package config

class TimeoutHolder {
    var timeout = 0L
}
