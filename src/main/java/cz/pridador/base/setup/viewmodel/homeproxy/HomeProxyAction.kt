/*
 * Lists the intents the home proxy view model accepts: an idle placeholder, view initialization,
 * and results returned from another activity or from a permission request.
 */
package cz.pridador.base.setup.viewmodel.homeproxy

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyIntentData
import cz.pridador.base.utils.mvi.MviIntent

sealed class HomeProxyAction : MviIntent {
    object Idle : HomeProxyAction()
    data class OnViewInitialized(val intentData: HomeProxyIntentData?, val resultPermissions: Map<String, Permission>) : HomeProxyAction()
    /**
     * Carries both request and result codes, plus optional intent data and the permission map
     * keyed by string.
     */
    data class OnActivityResult(val requestCode: Int, val resultCode: Int, val intentData: HomeProxyIntentData?, val resultPermissions: Map<String, Permission>) : HomeProxyAction()
    data class OnRequestPermissionsResult(val requestCode: Int, val resultPermissions: Map<String, Permission>) : HomeProxyAction()
}
