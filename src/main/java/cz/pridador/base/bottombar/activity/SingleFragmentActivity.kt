/*
 * Hosts one fragment built from a FragmentContentFactory carried in the launch Intent. getIntent
 * stores the factory under the "ContentFactory" extra, and onCreate reads it back to add the
 * fragment to the container.
 */
package cz.pridador.base.bottombar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import res.AnimRes
import res.IdRes
import res.LayoutRes

class SingleFragmentActivity : DelegateActivity() {

    companion object {

        fun getIntent(context: Context, factory: FragmentContentFactory<*>): Intent {
            return Intent(context, SingleFragmentActivity::class.java).apply {
                putExtra(
                    "ContentFactory",
                    factory
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.content)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    // requireNotNull throws if the extra is missing or createNewInstance returns
                    // null, so the Intent must carry the extra as getIntent sets it.
                    add(
                        IdRes.container,
                        requireNotNull(
                            intent.getParcelableExtra<FragmentContentFactory<*>>("ContentFactory")
                                ?.createNewInstance()
                        )
                    )
                }.commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the given animations replace the default transition of the finishing
        // activity.
        overridePendingTransition(AnimRes.enter, AnimRes.exit)
    }
}
