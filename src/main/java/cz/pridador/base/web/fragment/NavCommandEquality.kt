/*
 * Treats two NavCommandWithFinish values as equal when their navCommand values are equal,
 * comparing nothing else.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.model.data.NavCommandWithFinish

object NavCommandEquality : (NavCommandWithFinish, NavCommandWithFinish) -> Boolean {
    override fun invoke(old: NavCommandWithFinish, finish: NavCommandWithFinish): Boolean =
        old.navCommand == finish.navCommand
}
