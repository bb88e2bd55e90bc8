/*
 * Parcelable commands for the bottom bar: one carries an item id and a list of content factories,
 * one carries a single content factory, and Pop carries nothing.
 */
package cz.pridador.base.bottombar.model

import android.os.Parcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import kotlinx.parcelize.Parcelize

sealed class BottomBarAction : Parcelable {

    @Parcelize
    data class SwitchAndReset(
        val itemId: Int,
        val contentFactories: List<FragmentContentFactory<*>>
    ) : BottomBarAction()

    @Parcelize
    data class PushInCurrent(
        val contentFactory: FragmentContentFactory<*>
    ) : BottomBarAction()

    /**
     * Pop has no data, so one object instance serves every use.
     */
    @Parcelize
    object Pop : BottomBarAction()

    companion object {
        const val TAG = "BottomBarAction"
    }

}
