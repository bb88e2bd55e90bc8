package cz.pridador.base.api.net.api.util

interface LogoutDialog {
    /**
     * Unlike the other dialogs, takes no ResultReceiver, so nothing reports back.
     */
    fun show()
}
