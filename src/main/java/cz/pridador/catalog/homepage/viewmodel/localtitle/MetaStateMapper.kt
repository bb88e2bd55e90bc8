/*
 * Implements a suspend function over a no-payload intent paired with its LocalTitleViewState and a
 * Meta, and returns a Meta: the caller gets back the same Meta object it passed in.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta

// Passes the meta through, ignoring the intent.
internal class MetaStateMapper : suspend (intent: Pair<ViewEvent.NoPayloadEvent, LocalTitleViewState>, meta: Meta) -> Meta {
    override suspend fun invoke(
        intent: Pair<ViewEvent.NoPayloadEvent, LocalTitleViewState>,
        meta: Meta,
    ): Meta = meta
}
