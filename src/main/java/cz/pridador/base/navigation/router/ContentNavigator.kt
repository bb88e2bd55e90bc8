/*
 * Declares how content described by a FragmentContentFactory is shown: opened directly, opened for
 * a result with a request code, wrapped in an Intent, or switched to.
 */
package cz.pridador.base.navigation.router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

interface ContentNavigator {

    fun open(target: FragmentActivity, contentFactory: FragmentContentFactory<*>)

    fun openForResult(
        target: FragmentActivity, contentFactory: FragmentContentFactory<*>,
        requestCode: Int
    )

    fun openIntent(context: Context, contentFactory: FragmentContentFactory<*>): Intent

    fun switch(target: FragmentActivity, contentFactory: FragmentContentFactory<*>)
}
