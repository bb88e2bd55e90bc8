/*
 * Sealed base for wizard screens: ids plus image, title and description resource ids.
 */
package cz.pridador.base.wizard.model.screen

sealed interface Screen {
    val id: Int
    val wizardId: Int

    val imageResId: Int

    val titleResId: Int

    val descriptionResId: Int
}
