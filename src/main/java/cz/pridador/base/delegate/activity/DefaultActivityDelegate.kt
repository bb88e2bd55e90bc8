package cz.pridador.base.delegate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resource.attrs.ViewIds

/**
 * The plain screen set-up: the layout's toolbar becomes the action bar with an up arrow, and up
 * closes the screen.
 */
class DefaultActivityDelegate(private val activity: AppCompatActivity) : ActivityDelegate() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        activity.findViewById<Toolbar>(ViewIds.viewEmpty)?.let(activity::setSupportActionBar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        activity.finish()
        return true
    }
}
