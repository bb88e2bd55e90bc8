/*
 * Immutable state for the terms web screen: shared progress and error flags plus the loaded terms,
 * a URL post wrapped in an Event, button text and visibility, and navigation.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.model.data.UrlPost
import cz.pridador.base.web.model.data.WebTerms

data class WebTermsViewState(
    override val progressVisible: Boolean = false,
    override val errorVisible: Boolean = false,

    val webTerms: WebTerms? = null,
    val url: Event<UrlPost> = Event(),
    val buttonTitle: String? = null,
    val buttonVisible: Boolean = false,
    val navCommand: NavCommand? = null
) : ListState
