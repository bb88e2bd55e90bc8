/*
 * Pairs an image URL with the app action an article link triggers.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction

data class ArticleLink(
    val appAction: AppAction,
    val imgUrl: String,
)
