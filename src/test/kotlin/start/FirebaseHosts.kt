package start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.server.StandInServer
import java.net.URL

/*
 * Firebase's libraries name Google's hosts for their backend, and no setting changes them: under the tests their calls
 * go to the running stand-in server (its Firebase part, stubs.server.FirebaseEndpoints), or where they went without one.
 */
private fun firebaseHost(host: String) = StandInServer.runningBaseUrl() ?: "https://$host"

/** Firebase Remote Config's fetch. */
@Implements(className = "com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient", isInAndroidSdk = false)
class FirebaseRemoteConfigHost {
    @Implementation
    protected fun getFetchUrl(projectNumber: String, namespace: String): String =
        firebaseHost("firebaseremoteconfig.googleapis.com") + "/v1/projects/$projectNumber/namespaces/$namespace:fetch"
}

/** Firebase installations, which give the installation id and auth token that the fetch sends. */
@Implements(className = "com.google.firebase.installations.remote.FirebaseInstallationServiceClient", isInAndroidSdk = false)
class FirebaseInstallationsHost {
    @Implementation
    protected fun getFullyQualifiedRequestUri(resourceName: String): URL =
        URL(firebaseHost("firebaseinstallations.googleapis.com") + "/v1/$resourceName")
}
