/*
 * Read-only view of the search bar's term, clear-button visibility and clear requests.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.Event

interface SearchBarState {
    val searchTerm: String

    val clearSearchTermVisible: Boolean

    val clearSearchTerm: Event<Boolean>
}
