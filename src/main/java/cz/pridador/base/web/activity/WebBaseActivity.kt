/*
 * Hosts a single web fragment configured by WebParams, which arrive in the intent extras under the
 * "WebParamsWrapper" key. The companion builds those extras and a launch intent. onCreate reads
 * the params back and reuses a fragment already in the container, or creates one through the
 * overridable factory. prepareDelegates uses the same params to decide whether to hide the app
 * bar. Activity results are forwarded to the hosted fragment.
 */
package cz.pridador.base.web.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.HideAppBarDelegate
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.model.data.WebParamsWrapper
import app.res.values.ResourceIds
import app.res.values.ResourceLayouts

open class WebBaseActivity : DelegateActivity() {

    /**
     * Kept so onActivityResult can forward results; it stays null until onCreate finds or adds a
     * fragment.
     */
    private var webFragment: Fragment? = null
    override val toolbarDelegates = ArrayList<ToolbarDelegate>()

    protected open fun getWebFragmentInstance(params: WebParams?): WebBaseFragment {
        return WebBaseFragment.newInstance(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        webFragment?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityWeb)

        // This is null when the intent has no extras or no wrapper, and the factory then receives
        // null.
        val params = intent.extras?.getParcelable<WebParamsWrapper>("WebParamsWrapper")?.params

        // After a configuration change the fragment is already back in the container, so reusing
        // it avoids stacking a second one.
        webFragment = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer) as WebBaseFragment?
        if (webFragment == null) {
            val instance = getWebFragmentInstance(params)
            webFragment = instance
            // The fragment also gets the whole extras bundle as its arguments, wrapper included.
            instance.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(ResourceIds.fragmentContainer, instance)
                .commit()
        }
    }

    override fun prepareDelegates(): List<ActivityDelegate> {
        val delegates = super.prepareDelegates() + ActionBarDelegate(this)
        // Missing extras, params or style all fall back to a non-fullscreen screen.
        val fullscreen = intent.extras?.getParcelable<WebParamsWrapper>("WebParamsWrapper")?.params?.style?.isFullScreenWebView ?: false
        return if (fullscreen) {
            delegates + HideAppBarDelegate(this)
        } else {
            delegates
        }
    }

    companion object {

        fun getStartActivityBundle(params: WebParams): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("WebParamsWrapper", WebParamsWrapper(params))
            return bundle
        }

        fun getWebActivityIntent(context: Context, params: WebParams): Intent {
            val intent = Intent(context, WebBaseActivity::class.java)
            intent.putExtras(getStartActivityBundle(params))
            return intent
        }
    }
}
