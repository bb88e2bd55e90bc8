/*
 * Shows a terms page in a web fragment under a fixed title. Callers pass the page URL through the
 * companion as the "url" string extra. onCreate reuses a fragment already in the container or
 * builds one for that URL, and activity results are forwarded to it. A toolbar delegate is
 * appended to the inherited delegates.
 */
package cz.pridador.base.web.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.ToolbarDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.web.fragment.WebTermsFragment
import app.res.values.ResourceIds
import app.res.values.ResourceLayouts
import webres.ResourceStrings

class WebTermsActivity : DelegateActivity() {

    /**
     * Held so onActivityResult can pass results on to the hosted fragment.
     */
    private var webFragment: Fragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        webFragment?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceLayouts.activityWebTerms)

        setTitle(ResourceStrings.termsTitle)
        webFragment = supportFragmentManager.findFragmentById(ResourceIds.fragmentContainer)
        if (webFragment == null) {
            // The URL is read only when a new fragment is needed; a missing "url" extra throws
            // IllegalArgumentException here.
            val url = requireNotNull(intent.getStringExtra("url"))
            val instance = WebTermsFragment.newInstance(url)
            webFragment = instance
            supportFragmentManager.beginTransaction()
                    .add(ResourceIds.fragmentContainer, instance)
                    .commit()
        }
    }

    override fun prepareDelegates(): List<ActivityDelegate> {
        return super.prepareDelegates() + ToolbarDelegate(this)
    }

    companion object {

        fun getStartActivityIntent(context: Context, url: String): Intent {
            val starter = Bundle()
            starter.putString("url", url)
            val intent = Intent(context, WebTermsActivity::class.java)
            intent.putExtras(starter)
            return intent
        }

        /**
         * This is a shortcut for callers that need no changes to the intent before it starts.
         */
        fun startActivity(context: Context, url: String) {
            context.startActivity(getStartActivityIntent(context, url))
        }
    }
}
