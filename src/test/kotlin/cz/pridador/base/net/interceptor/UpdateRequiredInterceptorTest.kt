/*
 * Checks that an ordinary response passes through UpdateRequiredInterceptor while another call is
 * still held by its update dialog. One thread runs a call answered with 433, which reaches the
 * suspender's defer and stays suspended there. A second thread then runs a 200 call, which must
 * return within ten seconds. Each chain is a reflective proxy, so no network is used.
 */
package cz.pridador.base.net.interceptor

import android.app.Application
import android.os.Bundle
import android.os.ResultReceiver
import app.logging.api.EventLogger
import app.navigation2.AppNavigation
import cz.pridador.base.api.net.api.util.AppUpdateDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.media.audio.unused
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateRequiredInterceptorTest {

    @Test
    fun anOrdinaryResponseDoesNotWaitForAnOpenUpdateDialog() {
        val dialogShown = CountDownLatch(1)
        val dialogDone = CompletableDeferred<Unit>()
        // Counts down the latch when the dialog would show, then stays suspended until the test
        // completes dialogDone, keeping the 433 call blocked. It then returns null.
        val suspender = object : InterceptorSuspender {
            override suspend fun <T : Any> defer(showDialog: (ResultReceiver) -> Unit, retrieveValue: (Int, Bundle?) -> T?): T? {
                dialogShown.countDown()
                dialogDone.await()
                return null
            }
        }
        val interceptor = UpdateRequiredInterceptor(unused<AppNavigation>(), unused<EventLogger>(),
            AppUpdateDialog { }, suspender)
        // One call meets the update demand and waits for its dialog.
        val updating = thread { interceptor.intercept(chain(433)) }
        val executor = Executors.newSingleThreadExecutor()
        try {
            // Waiting here makes sure the update call is already held in defer before the ordinary
            // call starts. Otherwise the 200 call could finish first and the check would prove
            // nothing.
            assertTrue(dialogShown.await(10, TimeUnit.SECONDS))
            val ordinary = executor.submit<Int> { interceptor.intercept(chain(200)).code }
            assertEquals(200, ordinary.get(10, TimeUnit.SECONDS))
        } finally {
            // Completing the deferred lets the blocked thread finish so join returns, also when an
            // assertion above failed.
            dialogDone.complete(Unit)
            updating.join()
            executor.shutdown()
        }
    }

    private fun chain(code: Int): Interceptor.Chain {
        val request = Request.Builder().url("https://api.example/items").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("").build()
        // request() returns the request and every other method, proceed included, returns the
        // canned response, so the interceptor sees the given code.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, _ ->
            if (method.name == "request") request else response
        } as Interceptor.Chain
    }
}
