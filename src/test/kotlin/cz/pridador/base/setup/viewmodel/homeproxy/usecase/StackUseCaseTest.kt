/*
 * Checks that StackUseCase turns an IntentList under the "StackScreens" extra into a
 * StackScreensCommand and otherwise lets the start go on. Any call on the StackRouter fake throws
 * AssertionError, so both tests pass only if the use case never calls the router while building
 * its result.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import android.app.Application
import android.content.Intent
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyIntentData
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.StackScreensCommand
import cz.pridador.base.utils.navigation.router.IntentList
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StackUseCaseTest {

    private val router = java.lang.reflect.Proxy.newProxyInstance(
        StackRouter::class.java.classLoader, arrayOf(StackRouter::class.java)
    ) { _, _, _ -> throw AssertionError("not expected") } as StackRouter

    private fun run(intent: Intent?): List<Any> = runBlocking {
        // A null intent gives a Start with no intent data.
        val init = HomeProxyInit.Start(intent?.let { HomeProxyIntentData(it, emptyList(), "x") }, emptyMap())
        StackUseCase<Any>(router, { it }, { "success" }).processItem(init).toList()
    }

    @Test
    fun aStackOfScreensInTheIntentIsOpened() {
        // A list of two intents must yield one StackScreensCommand and nothing else.
        val intent = Intent().putExtra("StackScreens", IntentList(listOf(Intent("a"), Intent("b"))))
        assertTrue(run(intent).single() is StackScreensCommand)
    }

    @Test
    fun withoutAStackTheStartGoesOn() {
        assertEquals(listOf("success"), run(Intent()))
        // An intent without the extra and a missing intent both end with only "success".
        assertEquals(listOf("success"), run(null))
    }
}
