package start

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.base.serverconfig.repository.ServerRepositoryImpl
import cz.pridador.base.serverconfig.repository.model.uri.IpAddress
import cz.pridador.base.serverconfig.repository.model.uri.Port
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import java.net.URI

/**
 * Points every server of the app's server settings at the stand-in (its IP address and port), saved through the
 * app's own repository in the same preferences the app reads on each call. An IP address gives https, which the
 * stand-in serves with a certificate that StandInServer.start() made trusted in this JVM.
 */
fun pointAppAt(server: StandInServer, context: Context = RuntimeEnvironment.getApplication()) {
    val repository = ServerRepositoryImpl(SharedPreferencesSettings.Factory(context))
    val address = IpAddress(URI(server.baseUrl).host)
    repository.allServers().forEach { repository.saveServer(it.copy(ipAddress = address, port = Port(server.port))) }
}

/**
 * Robolectric's runner with the app's manifest content providers created before its Application.onCreate, as
 * Android creates them (App Startup's InitializationProvider, which runs the app's Firebase initializer, among them).
 */
class AppStartRunner(testClass: Class<*>) : org.robolectric.RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: org.robolectric.internal.bytecode.Sandbox, method: org.junit.runners.model.FrameworkMethod, bootstrappedMethod: java.lang.reflect.Method) {
        val environment = (sandbox as org.robolectric.internal.AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
