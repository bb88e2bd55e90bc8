/*
 * Pairs a key code with its KeyEvent as one value.
 */
package cz.pridador.base.utils.ktx

import android.view.KeyEvent

data class KeyEventData(val keyCode: Int, val keyEvent: KeyEvent)
