package cz.pridador.catalog.product.detail.viewmodel.detail

/**
 * Ignores the first pair and passes the second pair's action and state on as a new pair.
 */
internal class ProcessedIntentsCombineFunction :
    suspend (Pair<ProductDetailAction.OnMagazineInfoDialogOkClicked, ProductDetailViewState>, Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>) -> Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState> {
  public override suspend fun invoke(
    action: Pair<ProductDetailAction.OnMagazineInfoDialogOkClicked, ProductDetailViewState>,
    action2: Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>
  ): Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState> {
    // The returned state is always the one paired with OnBuyClicked; the dialog pair's state is
    // discarded even when it differs.
    return Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>(action2.first, action2.second)
  }
}
