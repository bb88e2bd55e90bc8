/*
 * Tests that GetAppUpdateTypeUseCase turns update parameters into one AppUpdate, with a reflective
 * RemoteConfig2 fake as its only config. Each check builds a fresh use case, feeds it one params
 * item and reads the single item the flow emits.
 */
package cz.pridador.base.setup.viewmodel.appupdate.usecase

import app.debug.WidgetStrings
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.setup.model.data.AppUpdate
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import java.lang.reflect.Proxy
import org.junit.Test

class GetAppUpdateTypeUseCaseTest {

    /**
     * Every call other than getBoolean with the key "recommendUpdate" answers false, so the
     * recommendOnly argument is the only config value a test can vary.
     */
    private fun config(recommendOnly: Boolean) = Proxy.newProxyInstance(
        RemoteConfig2::class.java.classLoader, arrayOf(RemoteConfig2::class.java)
    ) { _, method, args -> if (method.name == "getBoolean" && args[0] == "recommendUpdate") recommendOnly else false } as RemoteConfig2

    private fun run(params: AppUpdateParams, recommendOnly: Boolean): AppUpdate = runBlocking {
        // The identity lambda makes the flow emit the AppUpdate itself; single() throws if the use
        // case emits no item or more than one.
        GetAppUpdateTypeUseCase(config(recommendOnly)) { it }.processItem(params).single()
    }

    @Test
    fun onlyARecommendedUpdateMayBeSkipped() {
        // skipVisible follows the recommendUpdate flag: a recommended update can be skipped, any
        // other StartUpdate cannot.
        assertEquals(true, run(AppUpdateParams.StartUpdate, recommendOnly = true).skipVisible)
        assertEquals(false, run(AppUpdateParams.StartUpdate, recommendOnly = false).skipVisible)
    }

    @Test
    fun aFeatureThatNeedsANewerVersionSaysSo() {
        val update = run(AppUpdateParams.FeatureUpdate, recommendOnly = false)
        assertEquals(AndroidStringResource.fromInt(WidgetStrings.featureUpdateTitle), update.title)
        assertEquals(AndroidStringResource.fromInt(WidgetStrings.featureUpdateMessage), update.text)
    }
}
