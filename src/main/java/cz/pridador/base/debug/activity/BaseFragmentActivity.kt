/*
 * Shows one MVI fragment chosen by a subclass in a shared container layout, under a title the
 * subclass also chooses. The parent's delegate list gains a default activity delegate, and
 * activity results reach whichever fragment sits in the container. The layout is set before the
 * transaction so that the container view exists when the fragment is added.
 */
package cz.pridador.base.debug.activity

import android.content.Intent
import android.os.Bundle

import cz.pridador.base.debug.R
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DefaultActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.plusAll

abstract class BaseFragmentActivity<T : MviFragment> : DelegateActivity() {

    protected abstract val titleResId: Int

    /**
     * Called only on first creation, so each call must return a new fragment instance.
     */
    protected abstract fun createFragment(): T

    override val toolbarDelegates = arrayListOf<ToolbarDelegate>()

    override fun prepareDelegates(): List<ActivityDelegate> {
        return super.prepareDelegates().plusAll(DefaultActivityDelegate(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the container holds no fragment, the safe call skips forwarding.
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(titleResId)
        setContentView(R.layout.activity_fragment)

        // The fragment is only added on first creation; after recreation it is restored by the manager
        supportFragmentManager
            .takeIf { savedInstanceState == null }
            ?.let {
                it.beginTransaction()
                    .add(R.id.fragmentContainer, createFragment())
                    .commit()
            }
    }
}
