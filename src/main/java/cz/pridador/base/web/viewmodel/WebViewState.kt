/*
 * Describes a web page screen as one immutable data class, updated by copying with changed fields;
 * the two overridden flags satisfy ListState, and toast text, URL posts and back requests sit in
 * Event wrappers.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.UrlPost

/**
 * With every default left in place, the start state shows the option menu and nothing else.
 */
data class WebViewState(
    override val progressVisible: Boolean = false,
    override val errorVisible: Boolean = false,
    val smallProgressVisible: Boolean = false,
    val isRefreshAnimated: Boolean = false,
    val showOptionMenu: Boolean = true,
    val isPersistent: Boolean = false,
    val navCommand: NavCommandWithFinish? = null,
    val cantGoBackNavCommand: NavCommand? = null,
    val toastMsg: Event<StringResource?> = Event(),
    val urlPost: Event<UrlPost?> = Event(),
    val goBack: Event<Boolean?> = Event(),
    val closeVisible: Boolean = false,
    val webParams: WebParams? = null
) : ListState
