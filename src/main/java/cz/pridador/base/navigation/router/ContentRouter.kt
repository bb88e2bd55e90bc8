/*
 * Declares the same four operations as ContentNavigator with identical signatures: open, open for
 * a result with a request code, build an Intent for a content factory, and switch content.
 */
package cz.pridador.base.navigation.router

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

interface ContentRouter {
    fun open(target: FragmentActivity, contentFactory: FragmentContentFactory<*>)
    fun openForResult(
        target: FragmentActivity,
        contentFactory: FragmentContentFactory<*>,
        requestCode: Int
    )
    fun openIntent(context: Context, contentFactory: FragmentContentFactory<*>): Intent
    fun switch(target: FragmentActivity, contentFactory: FragmentContentFactory<*>)
}
