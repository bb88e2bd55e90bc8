/*
 * Turns each incoming Params into one ProductQuantityDiscounts state for a product detail screen.
 * That state holds the discount tiers with titles, prices and styles, the text for the chosen
 * amount, and a "save" line with the money saved at the current cart amount. process wraps the
 * upstream flow in QuantityDiscountFlow, whose collect hands every Params to
 * QuantityDiscountFlowCollector. Its emit builds the state and emits exactly one result per input
 * value. No state is kept between values, so each Params is handled on its own.
 */
package cz.pridador.catalog.product.viewmodel.usecase

import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscount
import cz.pridador.base.api.catalog.product.api.model.data.ProductQuantityDiscounts
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.api.model.data.QuantityDiscount
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pricing.PriceFormatter
import device.display.R

class QuantityDiscountUseCase : UseCase<QuantityDiscountUseCase.Params, ProductQuantityDiscounts> {

  override fun Flow<Params>.process(): Flow<ProductQuantityDiscounts> = QuantityDiscountFlow(this)

  private class QuantityDiscountFlow(private val flow: Flow<Params>) : Flow<ProductQuantityDiscounts> {

    override suspend fun collect(collector: FlowCollector<ProductQuantityDiscounts>) {
      // The wrapper is cold: the upstream flow is collected only when the downstream calls
      // collect, once per such call.
      flow.collect(QuantityDiscountFlowCollector(collector))
    }
  }

  /**
   * A null product means no cart amount is known, so the minimum amount stands in for it and the
   * default tier stays selected.
   */
  data class Params(
    val product: ProductWithAmount?,
    val amountInPack: Float,
    val quantityDiscounts: List<QuantityDiscount>,
    val minimumAmount: Double,
    val originalPriceWithoutCurrency: Float,
    val currency: String?,
    val canBuy: Boolean,
    val pickerVisible: Boolean,
    val saveVisible: Boolean
  )

  private class QuantityDiscountFlowCollector(private val collector: FlowCollector<ProductQuantityDiscounts>) :
    FlowCollector<Params> {

    override suspend fun emit(value: Params) {
      val discounts = mutableListOf<ProductQuantityDiscount>()

      // An amountInPack above 1 selects the pack plural instead of the piece plural, used in tier
      // titles, price suffixes and the amount text.
      val smallQuantity = value.amountInPack > 1f
      val pieceBasedStringId = if (smallQuantity) R.plurals.quantity_pack else R.plurals.quantity_piece

      // When buying is not allowed, discounts stays empty: no tiers are emitted, and the saving
      // works out to the amount times zero.
      if (value.canBuy) {
        val quantityDiscounts = value.quantityDiscounts.toMutableList()

        // add zero discount level
        if (quantityDiscounts.isNotEmpty()) {
          // The base tier starts at minimumAmount truncated to Int, at the original price, and is
          // prepended only when real tiers exist. For example, minimumAmount 1.0 with tiers from 5
          // and 10 gives levels 1, 5 and 10.
          val quantityDiscount =
            QuantityDiscount(value.minimumAmount.toInt(), 0f, value.originalPriceWithoutCurrency)

          quantityDiscounts.add(0, quantityDiscount)
        }

        quantityDiscounts.forEachIndexed { index, quantityDiscountItem ->
          val nextQuantityDiscount =
            quantityDiscounts.getOrNull(index + 1)

          // A range end of next start minus one is appended only when the gap exceeds one. Tiers
          // from 1 and 5 give "1-4", while tiers from 4 and 5 give just "4".
          val interval: StringResource =
            nextQuantityDiscount?.let { quantityDiscount ->
              if (quantityDiscount.quantityFrom - quantityDiscountItem.quantityFrom > 1) {
                StringResource.fromString("-" + (quantityDiscount.quantityFrom - 1))
              } else {
                StringResource.empty()
              }
            } ?: StringResource.empty()

          // the last level has no upper bound
          val suffixStringResource: StringResource =
            if (nextQuantityDiscount == null) {
              AndroidStringResource.fromInt(R.string.z_detail_quantity_discount_or_more)
            } else {
              interval
            }

          val fixedPackSuffixStringResource =
            AndroidStringResource.fromQuantity(pieceBasedStringId, quantityDiscountItem.quantityFrom)

          val title =
            AndroidStringResource.fromInt(
              R.string.z_detail_quantity_discount_multipack,
              StringResource.fromString(quantityDiscountItem.quantityFrom.toString()).plus(suffixStringResource),
              fixedPackSuffixStringResource
            )

          val quantityForDiscount = quantityDiscountItem.quantityFrom

          val priceFormatter =
            PriceFormatter().getPriceDiscountedFormatted(quantityDiscountItem.discountPrice)

          // Whole-number prices get a ",-" suffix: 120.0 gets it and 119.5 does not.
          val dashSuffix = if (quantityDiscountItem.discountPrice.toDouble() % 1 == 0.0) ",-" else ""

          val priceText = StringResource.fromString(priceFormatter + dashSuffix + " / ")
            .plus(fixedPackSuffixStringResource)

          val price = quantityDiscountItem.discountPrice

          // Initially only the first tier is highlighted and flagged. The cart-based pass below
          // may move the highlight, but it changes only textColorResId, not that flag.
          val style =
            if (index == 0) R.style.Text_Headline1_ContentHighlight
            else R.style.Text_Headline1_Content

          discounts.add(
            ProductQuantityDiscount(
              title,
              quantityForDiscount,
              priceText,
              price,
              style,
              index == 0
            )
          )
        }
      }

      // the first level is selected by default
      var selectedDiscount = discounts.firstOrNull()

      // highlight the highest discount level reached by the amount in cart
      val discountItems = value.product?.let {
        // Scanning tiers from the highest, the first whose start is at or below the cart amount
        // wins. A missing cart amount counts as 0. With tiers 1, 5 and 10 and a cart of 7, tier 5
        // is chosen. If no tier is reached, the list and selection keep their defaults.
        discounts.reversed().firstNotNullOfOrNull { discount ->
          if ((value.product?.amountInCart?.amount ?: 0) < discount.amount) {
            null
          } else {
            discount
          }
        }?.let {
          selectedDiscount = it
          discounts.map { discountItem ->
            discountItem.copy(
              textColorResId =
                if (it.amount == discountItem.amount) R.style.Text_Headline1_ContentHighlight
                else R.style.Text_Headline1_Content
            )
          }
        }
      } ?: discounts

      // The saving is the amount times the base price minus the selected price. An amount of 7
      // with base 100 and tier 90 gives 70. With the base tier selected, the saving is 0.
      val selectedDiscountPrice =
        getAmount(value) * ((discounts.firstOrNull()?.price ?: 0f) - (selectedDiscount?.price ?: 0f))

      // The leading space and trailing currency are part of this string, so the negative format
      // offsets below span all of it.
      val selectedDiscountPriceFormatted =
        " " + PriceFormatter().getPriceDiscountedFormatted(selectedDiscountPrice) + " " + value.currency

      val finalText = AndroidStringResource.fromInt(R.string.z_detail_quantity_discount_save)
        .plus(StringResource.fromString(selectedDiscountPriceFormatted))

      // offsets count from the end of the text, covering the appended price
      val finalTextFormatted = FormattedText.fromText(finalText)

        .addFormat(
          TextFormat.TextBoldFormat(
            -selectedDiscountPriceFormatted.length - 1,
            -1
          )
        )
        .addFormat(
          TextFormat.TextColorFormat(
            R.style.Text_Headline1_ContentHighlight,
            -selectedDiscountPriceFormatted.length - 1,
            -1
          )
        )

      val selectedItemSuffix =
        AndroidStringResource.fromQuantity(pieceBasedStringId, getAmount(value))

      val selectedItemFormatted =
        StringResource.fromString("${getAmount(value)} ").plus(selectedItemSuffix)


      // Both the save line and the decrement stay off while the amount is at or below the
      // truncated minimum. At that point there is no lower step, and the base price applies.
      collector.emit(
        ProductQuantityDiscounts(
          discounts = discountItems,
          amountText = selectedItemFormatted,
          amount = getAmount(value),
          saveVisible =
            value.saveVisible && getAmount(value) > value.minimumAmount.toInt(),
          saveText =
            if (value.saveVisible) finalTextFormatted else FormattedText.fromText(StringResource.empty()),
          decEnable = getAmount(value) > value.minimumAmount.toInt(),
          pickerVisible = value.pickerVisible,
        )
      )
    }

    /**
     * Returns the cart amount when known, else the truncated minimum; minimumAmount 2.5 with no
     * cart entry gives 2.
     */
    private fun getAmount(value: Params) =
      value.product?.amountInCart?.amount ?: value.minimumAmount.toInt()
  }
}
