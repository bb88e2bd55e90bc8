/*
 * Callback that receives the result code and optional data when an activity is re-entered.
 */
package cz.pridador.base.navigation.router

import android.content.Intent

interface ReenterListener {
    fun onActivityReenter(resultCode: Int, data: Intent?)
}
