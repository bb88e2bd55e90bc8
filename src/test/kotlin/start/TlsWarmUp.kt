package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import javax.net.ssl.SSLContext

/**
 * Robolectric puts Conscrypt first among the JVM's security providers, and Conscrypt can't read the binary EC curves
 * that the JDK's TLS classes list when they first load: loaded after that (by the first HttpsURLConnection, as Firebase's
 * libraries open them), they fail for the rest of the JVM ("Could not initialize class sun.security.ssl.SSLSessionImpl").
 * Surefire calls this listener before the first test, and they load then.
 */
class TlsWarmUp : RunListener() {
    override fun testRunStarted(description: Description?) {
        SSLContext.getDefault().createSSLEngine()
    }
}
