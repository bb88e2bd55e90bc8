package cz.pridador.base.serverconfig.repository.model.uri

import cz.pridador.base.serverconfig.SavedValuesSource

/**
 * Wraps the number as is, with no range check here.
 */
data class Port(val port: Int) : SavedValuesSource {

    override val savedValues: List<Pair<String, String?>>
        get() = listOf(SAVED_PORT to port.toString())


    companion object {

        /**
         * Null when no port is saved or the saved text is not a number.
         */
        fun getPort(values: List<Pair<String?, String?>>): Port? =
            SavedValuesSource.getValue(SAVED_PORT, values)?.toIntOrNull()?.let { Port(it) }

        /**
         * Saving these removes a previously saved port.
         */
        val defaultSavedValues: List<Pair<String, String?>>
            get() = listOf(SAVED_PORT to null)

        private const val SAVED_PORT = "port"
    }
}
