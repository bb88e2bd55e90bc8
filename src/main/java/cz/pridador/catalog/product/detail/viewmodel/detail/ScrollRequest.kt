/*
 * Pairs a list position with a top or bottom scroll kind.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

class ScrollRequest(val position: Int, val type: ScrollType) {

    sealed class ScrollType {
        object TopScroll : ScrollType()
        object BottomScroll : ScrollType()
    }
}
