/*
 * Wraps an address string so it can be saved as key/value pairs under one private key and read
 * back later. savedValues writes it, getIpAddress rebuilds it, and defaultSavedValues clears it.
 */
package cz.pridador.base.serverconfig.repository.model.uri

import cz.pridador.base.serverconfig.SavedValuesSource

data class IpAddress (val ipAddress: String) : SavedValuesSource {

    /**
     * A single pair, so reading back needs only this one key to be present.
     */
    override val savedValues: List<Pair<String, String?>>
        get() = listOf(SAVED_IP_ADDRESS to ipAddress)


    companion object {

        /**
         * Null when no address is saved.
         */
        fun getIpAddress(values: List<Pair<String?, String?>>): IpAddress? =
            SavedValuesSource.getValue(SAVED_IP_ADDRESS, values)?.let { IpAddress(it) }

        /**
         * Saving these removes a previously saved address.
         */
        val defaultSavedValues: List<Pair<String, String?>>
            get() = listOf(SAVED_IP_ADDRESS to null)

        private const val SAVED_IP_ADDRESS = "ipAddress"
    }
}
