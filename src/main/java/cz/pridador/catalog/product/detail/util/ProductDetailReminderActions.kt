/*
 * Supplies the two reminder action strings by passing each suffix to getActionWithPackage; the
 * service matches incoming actions against these values.
 */
package cz.pridador.catalog.product.detail.util

import app.storage.AppInfoProvider

class ProductDetailReminderActions(
    private val appProvider: AppInfoProvider
) {

    companion object {}

    fun getCreateReminderAction() =
        appProvider.getActionWithPackage(
            ".intent.action.PRODUCT_DETAIL_CREATE_REMINDER"
        )

    fun getRemindAction() = appProvider.getActionWithPackage(
        ".intent.action.PRODUCT_DETAIL_REMIND"
    )
}
