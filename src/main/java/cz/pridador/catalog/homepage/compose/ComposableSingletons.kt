/*
 * Holds two composable lambdas that take a SectionCategory and render nothing. Each is created
 * once as a shared instance, so callers that need an empty per-category slot can reuse it rather
 * than build a new one.
 */
package cz.pridador.catalog.homepage.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory

internal object ComposableSingletons {
  internal val lambda1: Function3<SectionCategory, Composer?, Int, Unit> =
      composableLambdaInstance(-1695376540, false) { _: SectionCategory, _: Composer?, _: Int -> }
          as Function3<SectionCategory, Composer?, Int, Unit>
  internal val lambda2: Function3<SectionCategory, Composer?, Int, Unit> =
      composableLambdaInstance(1259635241, false) { _: SectionCategory, _: Composer?, _: Int -> }
          as Function3<SectionCategory, Composer?, Int, Unit>
}
