/*
 * Opens the premium page in the shared web screen. The companion builds the URL from the mobile
 * API server's configured base URL plus a path read from remote config, then wraps it with a
 * localized title into WebParams. It packs that into the extras format WebBaseActivity reads. The
 * activity itself only swaps in a premium-specific web fragment.
 */
package cz.pridador.base.web.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.web.fragment.PremiumWebFragment
import cz.pridador.base.web.fragment.WebBaseFragment
import webres.ResourceStrings

class PremiumActivity : WebBaseActivity() {

    companion object {

        private fun getPremiumParams(context: Context, remoteConfig: RemoteConfig2, serverConfigRepository: ServerRepository): WebParams {
            var serverUrl = serverConfigRepository.apiSvcMobileServer()
                .serverConfig
                .url
            // This is plain string concatenation, so the remote path must carry any separating
            // slash: a base with no trailing slash plus "/premium" gives base + "/premium".
            serverUrl += remoteConfig.getString("premiumUrlPath")
            return WebParams(
                WebParams.WebRequest.Load(serverUrl),
                WebParams.Style.Default(context.getString(ResourceStrings.premiumTitle))
            )
        }

        private fun getPremiumBundle(context: Context, remoteConfig: RemoteConfig2, serverConfigRepository: ServerRepository): Bundle {
            return WebBaseActivity.getStartActivityBundle(getPremiumParams(context, remoteConfig, serverConfigRepository))
        }

        fun getStartActivityIntent(context: Context, remoteConfig: RemoteConfig2, serverConfigRepository: ServerRepository): Intent {
            val intent = Intent(context, PremiumActivity::class.java)
            intent.putExtras(getPremiumBundle(context, remoteConfig, serverConfigRepository))
            return intent
        }
    }

    /**
     * WebBaseActivity.onCreate calls this only when its container holds no fragment yet.
     */
    override fun getWebFragmentInstance(params: WebParams?): WebBaseFragment {
        return PremiumWebFragment.newInstance(params)
    }
}
