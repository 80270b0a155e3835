// Bare compile-only declarations of Firebase Remote Config realtime types (firebase-config is not
// served) for NativeBannerLoader's config-update role, which no job reaches.
package configerrors

class ConfigServerException(message: String) : Exception(message)

class ConfigParseException(message: String, cause: Throwable?) : Exception(message, cause)
