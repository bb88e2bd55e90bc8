/*
 * After onCreate finishes, installs the layout's toolbar as the support action bar and shows the
 * Up button when displayUp is set. Up then calls activity.onBackPressed() and returns true. With
 * displayUp false, it returns the base default of false.
 */
package cz.pridador.base.delegate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resource.attrs.ViewIds

class ToolbarDelegate(
    private val activity: AppCompatActivity,
    private val displayUp: Boolean = true
) : ActivityDelegate() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        activity.setSupportActionBar(
            activity.findViewById<Toolbar>(ViewIds.viewEmpty)
        )
        activity.supportActionBar?.takeIf { displayUp }?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onSupportNavigateUp() = displayUp.also { if (it) activity.onBackPressed() }.let { displayUp || super.onSupportNavigateUp() }
}
