/*
 * Plain header with a fixed name and value. displayName falls back to the name, and savedValues is
 * just the one name/value pair. Because these members are open, subclasses can change them.
 */
package app.network.headers

import common.Pair2
import cz.pridador.base.serverconfig.SavedValuesSource

open class NameValueHeader(
    val name: String,
    val value: String
) : SavedValuesSource {

    open val displayName: String
        get() = name

    override val savedValues: List<Pair2<String, String>>
        get() = listOf(Pair2(name, value))

    open val defaultValue: String
        get() = ""
}
