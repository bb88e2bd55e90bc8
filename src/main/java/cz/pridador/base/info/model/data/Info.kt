/*
 * Read-only contract for info content: title, description, image, colors, whether clicking acts,
 * and optional actions.
 */
package cz.pridador.base.info.model.data

import cz.pridador.base.utils.action.model.data.AppAction

interface Info {

    val title: String?
    val desc: Desc
    val imgUrl: String?
    val backgroundColor: String?
    val textColor: String?
    val isClickActionEnabled: Boolean
    val actions: List<AppAction>?
}
