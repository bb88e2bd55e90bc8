package cz.pridador.base.delegate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resource.attrs.ViewIds

/**
 * The plain screen set-up: the layout's toolbar becomes the action bar, with an up arrow when
 * homeAsUp is set, and up closes the screen.
 */
class DefaultActivityDelegate @JvmOverloads constructor(
    private val activity: AppCompatActivity,
    private val homeAsUp: Boolean = true,
) : ActivityDelegate() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        activity.findViewById<Toolbar>(ViewIds.viewEmpty)?.let(activity::setSupportActionBar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)
    }

    override fun onSupportNavigateUp(): Boolean {
        activity.finish()
        return true
    }
}
