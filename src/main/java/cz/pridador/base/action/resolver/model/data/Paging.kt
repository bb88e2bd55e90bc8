/*
 * Maps paging data from response models into data models and gives callers one way to read
 * page-link URLs. AppPage and MetaPage implement Paging and differ only in how a link's href is
 * reached: AppPage goes through an action's form meta, while MetaPage holds Meta directly. Each
 * page type has a secondary constructor that takes the matching response type and copies its
 * fields.
 */
package cz.pridador.base.action.resolver.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.model.response.Meta
import app.action2.toData

/**
 * Each URL property is null when the page has no such link.
 */
interface Paging {

    val firstUrl: String?

    val lastUrl: String?

    val nextUrl: String?

    val previousUrl: String?

    data class AppPage(
        val offset: Int?,
        val limit: Int?,
        val size: Int?,
        val first: AppAction?,
        val previous: AppAction?,
        val next: AppAction?,
        val last: AppAction?
    ) : Paging {

        // The safe-call chain yields null if the action, its form or the form's meta is null.
        override val firstUrl: String?
            get() = first?.form?.meta?.href

        override val lastUrl: String?
            get() = last?.form?.meta?.href

        override val nextUrl: String?
            get() = next?.form?.meta?.href

        override val previousUrl: String?
            get() = previous?.form?.meta?.href

        // Converts each link with toData, and a null link stays null; offset, limit and size are
        // copied unchanged.
        constructor(
            paging: cz.pridador.base.action.resolver.model.response.Paging.AppPage
        ) : this(
            offset = paging.offset,
            limit = paging.limit,
            size = paging.size,
            first = paging.first?.toData(),
            previous = paging.previous?.toData(),
            next = paging.next?.toData(),
            last = paging.last?.toData()
        )

    }

    data class MetaPage(
        val offset: Int?,
        val limit: Int?,
        val size: Int?,
        val first: Meta?,
        val previous: Meta?,
        val next: Meta?,
        val last: Meta?
    ) : Paging {

        override val firstUrl: String?
            get() = first?.href

        override val lastUrl: String?
            get() = last?.href

        override val nextUrl: String?
            get() = next?.href

        override val previousUrl: String?
            get() = previous?.href

        /**
         * Keeps only the meta of each link, and a null link stays null.
         */
        constructor(
            paging: cz.pridador.base.action.resolver.model.response.Paging.MetaPage
        ) : this(
            offset = paging.offset,
            limit = paging.limit,
            size = paging.size,
            first = paging.first?.meta,
            previous = paging.previous?.meta,
            next = paging.next?.meta,
            last = paging.last?.meta
        )

    }

    /**
     * Does not implement Paging, so it exposes no link URLs, only a next flag and a count.
     */
    data class CompatPage(
        val hasNext: Boolean,
        val totalCnt: Int
    ) {

        constructor(
            paging: cz.pridador.base.action.resolver.model.response.Paging.CompatPage
        ) : this(
            hasNext = paging.hasNext,
            totalCnt = paging.totalCnt
        )

    }

}
