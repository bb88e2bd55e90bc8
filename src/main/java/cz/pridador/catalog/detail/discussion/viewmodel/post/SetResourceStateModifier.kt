package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

/**
 * Wrapping the toast in Event; the progress dialog always closes.
 */
fun SetResourceStateModifier(resource: StringResource): (cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState) -> cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState =
    { it.copy(toastMsg = Event(resource), progressDialogVisible = false) }
