/*
 * Lazy-list item content that draws the dialog header titled with the product variants string. The
 * caller's modifierFactory builds the header modifier, starting from an empty Modifier.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pridador.base.dialog.compose.DialogHeader
import resources.AppStringIds

internal class DialogHeaderContent(
    private val modifierFactory: (Modifier) -> Modifier,
) : kotlin.jvm.functions.Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skip recomposition when the inputs did not change
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title is looked up again on each composition that is not skipped, so it follows
            // the current locale resources.
            DialogHeader(
                modifierFactory(Modifier),
                stringResource(AppStringIds.productVariantsTitle, composer, 0),
                composer,
                0,
                0,
            )
        }
    }
}
