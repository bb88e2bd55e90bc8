/*
 * Wraps the rows of the feature flag list as a closed set of items. Each item carries a payload
 * and a view type taken from the nested enum's ordinal.
 */
package cz.pridador.base.debug.adapter.featureflaglist

import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.widget.list.PayloadItem

sealed class FeatureFlagListItem<T>(override val viewType: Int) : PayloadItem<FeatureFlagListItem<*>> {

    abstract override val payload: T

    object LoadingItem : FeatureFlagListItem<Unit>(ItemType.LOADING.ordinal) {

        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: FeatureFlagListItem<*>): Boolean {
            return newItem == this
        }
    }

    data class FeatureFlagItem(override val payload: FeatureFlag) : FeatureFlagListItem<FeatureFlag>(ItemType.ITEM.ordinal) {

        override fun isSame(newItem: FeatureFlagListItem<*>): Boolean {
            // Rows match by title alone, so a flag whose enabled state changed still counts as the
            // same row. For a non-flag item, the safe cast gives null instead of a payload.
            return (newItem as? FeatureFlagItem)?.payload?.title == payload.title
        }
    }

    object ErrorItem : FeatureFlagListItem<Unit>(ItemType.ERROR.ordinal) {

        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: FeatureFlagListItem<*>): Boolean {
            return newItem == this
        }
    }

    enum class ItemType {
        LOADING,
        ITEM,
        ERROR
    }
}
