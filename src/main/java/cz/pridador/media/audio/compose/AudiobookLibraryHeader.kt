/*
 * Composes the grid header, a Column laid out top to bottom and start-aligned that holds the
 * Filters row at full width. The Column node is built by hand from replaceable groups, a measure
 * policy, composition-local values and an Updater. Filters gets the current filter list and a
 * callback that turns a tapped filter into a view model intent.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class AudiobookLibraryHeader(
    private val filters: State<List<Filter>>,
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    p0: LazyItemScope,
    p1: Composer,
    p2: Int,
  ) {
    // When the masked bits of p2 equal 0b0010000 and the composer is skipping, control goes to
    // skipToGroupEnd and the earlier output is kept; otherwise the Column is composed.
    if(p2 and 0b01010001 != 0b0010000 || !p1.skipping) {
      // Column layout holding the filter row
      p1.startReplaceableGroup(-483455358)
      val modifier = Modifier
      val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
      p1.startReplaceableGroup(-1323940314)
      val density = p1.consume(LocalDensity)
      val layoutDirection = p1.consume(LocalLayoutDirection)
      val viewConfiguration = p1.consume(LocalViewConfiguration)
      val constructor = ComposeUiNode.Constructor
      val materialized = materializerOf(modifier)
      if(!(p1.applier is Applier<*>)) {
        invalidApplier()
      }
      p1.startReusableNode()
      // A new node is created only while the composer is inserting; on recomposition the existing
      // node is used again.
      if(p1.inserting) {
        p1.createNode(constructor)
      }
      else {
        p1.useNode()
      }
      p1.disableReusing()
      // The measure policy and the three composition-local values are written to the node between
      // disableReusing and enableReusing.
      val updater = Updater<ComposeUiNode>(p1)
      updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
      updater.set(density, ComposeUiNode.SetDensity)
      updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
      updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
      p1.enableReusing()
      materialized.invoke(SkippableUpdater(composer = p1), p1, 0)
      p1.startReplaceableGroup(2058660585)
      p1.startReplaceableGroup(-1163856341)
      // Reading filters.value inside this lambda makes this group recompose when the filter State
      // changes.
      Filters(modifier = modifier.fillMaxWidth(), filters =
      filters.value, onFilterClicked = FilterSelectedCallback(viewModel = viewModel), p1, 70, 0)
      // The ends mirror the starts: the two inner groups close, then endNode pairs with
      // startReusableNode, then the two outer groups close.
      p1.endReplaceableGroup()
      p1.endReplaceableGroup()
      p1.endNode()
      p1.endReplaceableGroup()
      p1.endReplaceableGroup()
      return
    }
    p1.skipToGroupEnd()
    return
  }
}
