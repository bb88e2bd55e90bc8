/*
 * Tests how NotificationUseCase handles a notification message placed in the start intent's
 * "actionMsg" extra. Reflective fakes stand in for the navigation resolver, the event logger and
 * NotificationActions; of their calls, only those named "clicked" are recorded. The one
 * NotificationResolver knows message type 7 only. The use case's first lambda passes a NavCommand
 * through as the emitted item, and the second supplies "success" for a start that goes on.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import android.app.Application
import android.content.Intent
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyIntentData
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import notification.NotificationResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUseCaseTest {

    /**
     * Filled by the analytics fake with the second argument of each "clicked" call.
     */
    private val clicks = mutableListOf<Any?>()

    /**
     * Routes every call on the interface to answer with the method's name and its arguments, an
     * empty array when the call has none.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private val analytics = fake<NotificationActions> { name, args ->
        if (name == "clicked") clicks += args[1]
        Unit
    }

    private val orderResolver = object : NotificationResolver {
        override fun resolveNotification(message: NotificationMsg): NavCommand? =
            if (message.msgType == 7) NavCommand.doNothing() else null
    }

    private fun run(intent: Intent): List<Any> = runBlocking {
        NotificationUseCase<Any>(
            setOf(orderResolver),
            fake<NavigationActionResolver> { _, _ -> null },
            analytics,
            fake<EventLogger> { _, _ -> null },
            { it },
            { "success" },
        ).processItem(HomeProxyInit.Start(HomeProxyIntentData(intent, emptyList(), "x"), emptyMap())).toList()
    }

    @Test
    fun aPushMessageThatAResolverKnowsOpensItsScreenWithoutCountingAClick() {
        // Type 7 matches orderResolver, so the flow emits only the resolver's NavCommand and no
        // click is recorded.
        val result = run(Intent().putExtra("actionMsg", NotificationMsg(7, "1", null, null, null, null, null)))

        assertTrue(result.single() is NavCommand)
        assertEquals(emptyList<Any?>(), clicks)
    }

    @Test
    fun anUnknownMessageCountsTheClickWithItsLabelAndTheStartGoesOn() {
        val intent = Intent()
            .putExtra("actionMsg", NotificationMsg(1, "1", null, null, null, null, null))
            .putExtra("analyticsLabel", "promo")

        // No resolver knows type 1, so the click is recorded with the "analyticsLabel" extra
        // "promo", and the flow emits only "success".
        assertEquals(listOf("success"), run(intent))
        assertEquals(listOf<Any?>("promo"), clicks)
    }
}
