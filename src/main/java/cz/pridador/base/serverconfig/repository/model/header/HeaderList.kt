package cz.pridador.base.serverconfig.repository.model.header

/**
 * Holds a list of headers.
 */
data class HeaderList(
    val headers : ArrayList<Header> = ArrayList())
