/*
 * Enumerates four shape kinds: circle, pentagon, rectangle and around-text.
 */
package cz.pridador.catalog.product.detail.model.general.data

enum class ShapeType {
    SHAPE_CIRCLE,
    SHAPE_PENTAGON,
    SHAPE_RECTANGLE,
    SHAPE_AROUND_TEXT,
}
