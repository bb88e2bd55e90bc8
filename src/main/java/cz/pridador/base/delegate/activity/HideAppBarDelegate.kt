/*
 * After the activity's views are created, hides the app bar found by ViewIds.viewHeader and the
 * support action bar, skipping either if it is absent.
 */
package cz.pridador.base.delegate.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import app.resource.attrs.ViewIds

class HideAppBarDelegate(val activity: AppCompatActivity) : ActivityDelegate() {
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        activity.findViewById<AppBarLayout>(ViewIds.viewHeader)?.visibility = View.GONE
        activity.supportActionBar?.hide()
    }
}
