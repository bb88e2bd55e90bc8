/*
 * Base fragment that keeps a flag recording whether the no-free-space notice has been shown, and
 * carries it across recreation. The flag starts true, is saved in onSaveInstanceState and is
 * restored in onCreate when saved state exists.
 */
package cz.pridador.reader.fragment

import android.os.Bundle
import cz.pridador.base.util.fragment.BaseTaskFragment

open class BaseNoFreeSpaceFragment : BaseTaskFragment() {

    protected var noFreeSpaceShown: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Bundle.getBoolean returns false when the key is absent, not the field's true
            // default.
            noFreeSpaceShown = savedInstanceState.getBoolean(KEY_NO_FREE_SPACE_SHOWN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_NO_FREE_SPACE_SHOWN, noFreeSpaceShown)
    }

    companion object {
        private const val KEY_NO_FREE_SPACE_SHOWN = "noFreeSpaceShown"
    }
}
