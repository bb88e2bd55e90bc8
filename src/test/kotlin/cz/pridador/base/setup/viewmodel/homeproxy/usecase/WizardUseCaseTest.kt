/*
 * Tests which wizard WizardUseCase opens at start and what it does with the notification wizard's
 * result. The navigator fake returns the intro and notification fields for those wizards, so
 * assertSame compares against the exact instances it handed out. In the config fake only the
 * notification and intro answers vary; the location and generic wizards are never wanted.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.wizard.WizardConfig
import app.wizard.navigation.WizardNavigator
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.navigation.command.HuaweiProtectCommand
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class WizardUseCaseTest {

    /**
     * Held in fields so the tests can check that the emitted command is the very instance the
     * navigator returned.
     */
    private val intro = NavCommand.doNothing()
    private val notification = NavCommand.doNothing()

    private val navigator = object : WizardNavigator {
        override fun introWizard() = intro
        override fun locationWizard() = NavCommand.doNothing()
        override fun notificationWizard() = notification
        override fun wizard(wizardId: Int, forceRun: Boolean) = NavCommand.doNothing()
    }

    private fun config(showNotification: Boolean, showIntro: Boolean) = object : WizardConfig {
        // The third test marks its Result with code 2, the notification wizard's request code.
        override val wizardRequestCode = 1
        override val notificationWizardRequestCode = 2
        override val runtimePermissions = emptyArray<String>()
        override val isWizardEnabled = true
        override fun shouldShowWizard(wizardId: Int, resultPermissions: Map<String, Permission>) = false
        override fun shouldShowIntroWizard(permissions: Map<String, Permission>) = showIntro
        override fun shouldShowLocationWizard(permissions: Map<String, Permission>) = false
        override fun shouldShowNotificationWizard() = showNotification
    }

    /**
     * Each run gets a fresh use case; the identity lambda emits a NavCommand itself, and the
     * second lambda gives "success" for a start that goes on.
     */
    private fun run(config: WizardConfig, init: HomeProxyInit): List<Any> =
        runBlocking { WizardUseCase<Any>(navigator, config, { it }, { "success" }).processItem(init).toList() }

    /**
     * A Start with no intent data and no permissions.
     */
    private val start = HomeProxyInit.Start(null, emptyMap())

    @Test
    fun theNotificationWizardComesBeforeTheIntroWizard() {
        // With both wizards wanted, the notification wizard wins; with only the intro wanted, the
        // intro is opened.
        assertSame(notification, run(config(showNotification = true, showIntro = true), start).single())
        assertSame(intro, run(config(showNotification = false, showIntro = true), start).single())
    }

    @Test
    fun withNoWizardToShowTheStartGoesOn() {
        // With no wizard wanted, the flow emits only "success".
        assertEquals(listOf("success"), run(config(showNotification = false, showIntro = false), start))
    }

    @Test
    fun anOkFromTheNotificationWizardOpensTheProtectedAppsScreenInsteadOfAskingAgain() {
        // Request code 2 with an OK result gives a HuaweiProtectCommand, although the config still
        // asks for the notification wizard.
        val result = HomeProxyInit.Result(null, emptyMap(), 2, FinishCommand2.ResultCode.OK.code)
        assertTrue(run(config(showNotification = true, showIntro = true), result).single() is HuaweiProtectCommand)
    }
}
