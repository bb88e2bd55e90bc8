/*
 * Holds one mutable LogData, starting with both its fields null.
 */
package cz.pridador.base.delegate.fragment

import cz.pridador.base.delegate.model.data.LogData

class LogDataDelegate : FragmentDelegate() {

    var logData = LogData()
}
