/*
 * Holds three optional text values copied from the serializable response type of the same name.
 */
package cz.pridador.base.contact.model.contact.data

data class AddInfo(
        val ic: String?,
        val dic: String?,
        val info: String?) {

    /**
     * Copies each field as it is, so nulls stay null.
     */
    constructor(response: cz.pridador.base.contact.model.contact.response.AddInfo) : this(
            response.ic,
            response.dic,
            response.info
    )
}
