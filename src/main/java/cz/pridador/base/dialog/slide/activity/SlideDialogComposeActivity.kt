/*
 * Hosts dialog fragments like SlideDialogActivity, but without a bottom sheet, in a FrameLayout
 * built in code and fitted to the system windows. onCreate reads the intent's SlideDialogAction
 * once to add or replace the first fragment. Later replacements go on the back stack with slide
 * animations. finish closes with a fade out. Activity and permission results are passed on to the
 * fragment in the container.
 */
package cz.pridador.base.dialog.slide.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.navigation.router.FragmentReplacer

class SlideDialogComposeActivity : DelegateActivity(), FragmentReplacer {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val frameLayout = FrameLayout(this).apply {
            // The container must carry appContentFL, because every fragment transaction and the
            // result forwarding look it up by that id.
            id = R.id.appContentFL
            fitsSystemWindows = true
        }

        setContentView(frameLayout)

        // On recreation the fragment manager restores the fragments, so the intent is acted on
        // only the first time.
        if (savedInstanceState == null) {
            val intent = intent
            handleActionFromIntent(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so it applies to the exit: no enter animation, and this
        // activity fades out.
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.dslide_activity_anim_enter,
                        R.anim.dslide_activity_anim_exit,
                        R.anim.dslide_activity_anim_enter_back,
                        R.anim.dslide_activity_anim_exit_back
                )
                .replace(R.id.appContentFL, fragment)
                .apply { if (addToBackStack) addToBackStack(null) }
                .commit()
    }

    private fun handleActionFromIntent(intent: Intent) {
        // If the extra is missing or is not a SlideDialogAction, the container stays empty.
        intent.getParcelableExtra<SlideDialogAction>("SlideDialogAction")
                ?.let {
                    when (it) {
                        is SlideDialogAction.Open -> open(it)
                        is SlideDialogAction.Replace -> switch(it)
                    }
                }
    }

    internal fun switch(action: SlideDialogAction.Replace) {
        // Always adds a back stack entry, so back returns to the fragment shown before.
        replaceFragment(action.contentFactory.createNewInstance(), true)
    }

    private fun open(open: SlideDialogAction.Open) {
        // No back stack entry, so back from this first fragment finishes the activity.
        supportFragmentManager.beginTransaction()
                .add(R.id.appContentFL, open.contentFactory.createNewInstance())
                .commit()
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment is in the container, the result goes only to the activity.
        supportFragmentManager.findFragmentById(R.id.appContentFL)?.onActivityResult(
                requestCode,
                resultCode,
                data
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.appContentFL)?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        )
    }
}
