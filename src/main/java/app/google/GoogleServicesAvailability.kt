/*
 * Exposes one read-only flag that reports whether Google services are available.
 */
package app.google

interface GoogleServicesAvailability {
    val isGoogleServicesAvailable: Boolean
}
