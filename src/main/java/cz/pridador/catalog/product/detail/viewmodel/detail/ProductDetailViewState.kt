/*
 * Holds the product detail screen state: loaded content, one-shot Event fields for toast, scroll
 * and dialog, and members shared with the navigation, chat search and dialog interfaces.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.chat.common.viewmodel.ChatSearchState
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Every field has a default, so ProductDetailViewState() means empty content, no toast, hidden
 * progress and no navigation; updates go through copy.
 */
data class ProductDetailViewState(
    val contentState: DataResult<ProductDetailContentState> = DataResult.Empty,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val scrollTo: Event<ScrollRequest.ScrollType> = Event(),
    val shouldShowBuyMagazineInfo: Boolean = false,
    val magazineBuyInfoDialog: Event<Boolean> = Event(false),
    override val chatSearchResult: ChatSearchResult = ChatSearchResult.None,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, ChatSearchState, DialogState
