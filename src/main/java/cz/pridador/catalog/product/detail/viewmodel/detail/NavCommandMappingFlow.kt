/*
 * Maps each upstream pair to the NavCommand built by the clicked SEO category's onClickAction,
 * ignoring the state; each collect starts a new collection of upstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NavCommandMappingFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<NavCommand> {
  public override suspend fun collect(collector: FlowCollector<NavCommand>) {
    upstream.collect(
        object : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
          public override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
            val (action, _) = value
            // onClickAction runs once per pair, and any action other than OnSeoCategoryClicked
            // makes the cast throw ClassCastException.
            collector.emit((action as ProductDetailAction.OnSeoCategoryClicked).seoCategory.onClickAction.invoke())
          }
        }
    )
  }
}
