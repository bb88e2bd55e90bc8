/*
 * Shows GdprInfoDialogFragment over an otherwise empty delegate-based activity. The launch intent
 * carries no extras.
 */
package cz.pridador.base.setup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.setup.fragment.GdprInfoDialogFragment

class GdprInfoActivity : DelegateActivity() {

    companion object {

        fun getStartActivityIntent(context: Context) = Intent(context, GdprInfoActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = supportFragmentManager.findFragmentByTag("GdprInfoDialogFragment")
        // A dialog restored by the fragment manager after recreation already carries this tag, so
        // it is shown again only when absent.
        if (dialog !is GdprInfoDialogFragment) {
            GdprInfoDialogFragment.newInstance().show(supportFragmentManager, "GdprInfoDialogFragment")
        }
    }
}
