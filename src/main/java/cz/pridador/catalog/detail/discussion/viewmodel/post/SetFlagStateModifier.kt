package cz.pridador.catalog.detail.discussion.viewmodel.post

/**
 * Reducer that shows the progress dialog and copies every other field unchanged.
 */
fun SetFlagStateModifier(): (cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState) -> cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostListViewState =
    { it.copy(progressDialogVisible = true) }
