package app.navigation3

import com.chrynan.uri.core.b_2
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.ArrayList

interface UriNavigator {

    fun resolveUri(
        uri: b_2,
        segments: ArrayList<String>
    ): NavCommand

    /**
     * Defaults to false unless an implementation overrides it.
     */
    fun canNavigateToExternalApplication(): Boolean = false
}
