/*
 * Installs the Toolbar found in the activity's layout as its support action bar once creation has
 * finished, and turns on the home and up affordance. Pressing up finishes the activity with its
 * exit transition instead of going to a parent activity.
 */
package cz.pridador.base.web.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resource.attrs.ViewIds
import cz.pridador.base.delegate.activity.ActivityDelegate

class ActionBarDelegate(private val activity: AppCompatActivity) : ActivityDelegate() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        activity.setSupportActionBar(activity.findViewById(ViewIds.viewEmpty) as Toolbar?)
        activity
                .supportActionBar
                ?.setDisplayHomeAsUpEnabled(true)

        activity
                .supportActionBar
                ?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        activity.finishAfterTransition()
        // Returning true reports the up navigation as handled.
        return true
    }
}
