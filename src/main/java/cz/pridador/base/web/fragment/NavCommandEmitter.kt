/*
 * Pushes the stored NavCommandWithFinish onto the fragment's navigationEvents each time emit is
 * called.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.NavCommandWithFinish

class NavCommandEmitter(
    private val fragment: WebBaseFragment,
    private val finish: NavCommandWithFinish,
) {
    suspend fun emit() {
        fragment.navigationEvents.emit(finish)
    }
}
