package cz.pridador.catalog.product.list.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.api.catalog.product.api.model.data.GiftAdvisor
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.compose.BuySection
import cz.pridador.base.api.catalog.product.compose.HorizontalListProduct
import cz.pridador.base.api.catalog.product.compose.ListProduct
import cz.pridador.base.api.catalog.product.compose.ProductGrid
import cz.pridador.base.api.catalog.product.compose.getPriceMaxLength
import cz.pridador.base.api.catalog.product.compose.lineHeight
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.product.list.model.product.data.Cashback
import cz.pridador.catalog.product.list.model.product.data.ProductListItem

import stickers.model.DynamicSticker
import stickers.model.cashback.CashbackSticker

@Composable
fun ProductListGrid(
  products: List<ProductListItem>?,
  ratio: Int,
  onClick: (ProductListItem) -> Unit,
  onBuyClick: (ProductListItem) -> Unit,
  onIncreaseClick: (ProductListItem) -> Unit,
  onDecreaseClick: (ProductListItem) -> Unit,
  onFavouriteClick: (ProductListItem) -> Unit,
  onDiscountClick: (ProductCashbackParams) -> Unit,
) {
  // Recomputed only when the list's hash changes, so a list with equal content keeps the cached
  // height; a null list hashes to 0.
  val additionHeight = remember(key1 = products.hashCode()) { productListAdditionalContentHeight(products) }
  ProductGrid(
    products = products,
    ratio = ratio, onClick = onClick,
    onBuyClick = onBuyClick,
    onIncreaseClick = onIncreaseClick,
    onDecreaseClick = onDecreaseClick,
    onFavouriteClick = onFavouriteClick,
    allAdditionalContentHeight = additionHeight,
    itemContent = { product -> ProductListItemAdditionContent(product, onDiscountClick = onDiscountClick) }
  )
}

@Preview
@Composable
fun ProductGridItem() {
  val product = getDummyProduct()

  // Height mirrors the grid: base item height plus the additional content height for a one-item
  // list.
  HorizontalListProduct(
    product = product,
    imageHeight = 180.dp,
    height = productsItemHeight(listOf(product)).value.dp + productListAdditionalContentHeight(listOf(product)).value.dp,
    onClick = {},
    onFavouriteClick = {},
    addition = { ProductListItemAdditionContent(product = product, onDiscountClick = {}) },
    buySection = {
      BuySection(
        product = product,
        showLabels = true,
        onBuyClick = {},
        onIncreaseClick = {},
        onDecreaseClick = {},
        onFavouriteClick = {}
      )
    }
  )
}

@Preview
@Composable
fun ProductListItem() {
  val product = getDummyProduct()

  ListProduct(
    product = product,
    onIncreaseClick = {},
    onDecreaseClick = {},
    onBuyClick = {},
    onFavouriteClick = {},
    compareActionState = product.compareState,
    addition = {
      ProductListItemAdditionContent(
        product = product,
        onDiscountClick = {},
        largeText = true
      )
    },
    buySection = {
      BuySection(
        product = product,
        onBuyClick = {},
        onIncreaseClick = {},
        onDecreaseClick = {},
        onFavouriteClick = {}
      )
    }
  )
}

/**
 * Fills every optional section (gift advisor, promo, cashback) so previews show the tallest
 * addition.
 */
private fun getDummyProduct(): ProductListItem {
  return ProductListItem(
    amountInCart = AmountInCart(),
    product = Product(
      id = 1,
      name = "Sony Hi-Res WH-H910N, modrá",
      imageUrl = "https://cdn.shop.example/Foto/f3/RE/REAM015b1.jpg",
      priceInfo = PriceInfo(
        price = "9 999 Kč",
        priceWithoutVat = "5 000 Kč",
        stickerUrl = "https://cdn.shop.example/Foto/CommodityIcons/price-hit-v2-CZ.svg"
      ),
      stockAvailabilityInfo = "Skladem > 5ks",
      deliveryTypeTitle = "Muzete mit ohned na vice nez 20ti pobockach",
      rating = 2.5f,
      stickers = listOf(
        DynamicSticker(url = "https://webapi.shop.example/api/catalog/icons/dynamicIcon?path=https%3a%2f%2fcdn.shop.example%2fFoto%2fCommodityIcons%2fdynamic-icon-exposed-cz.svg&value=8x")
      ),
      action = null
    ),
    giftAdvisor = GiftAdvisor(
      imageUrl = "https://cdn.shop.example/Foto/f3/RE/REAM015b1.jpg",
      label = "Idealni darek pro dedecka"
    ),
    promoCnt = 2,
    shortDescription = "Tablet - displej 10,4 \" 2000 × 1200 PLS, Exynos 9611 2,3 GHz, RAM 4 GB, interní paměť 64 GB, paměťová karta až 1024 GB, Wi-Fi, Bluetooth, GPS, webkamera 8 Mpx + 5 Mpx, výdrž baterie až 12 h, hmotnost 465g, USB-C, S-pen v balení",
    compareState = CompareActionState.List.Inactive,
    cashback = Cashback(
      params = ProductCashbackParams(1, "posminky", null, "popis", "sleva", 1, null),
      priceLabel = "4 900 Kč",
      tag = "100",
      expirationDateLabel = "10.5.2022",
      pointLabel = "s kuponem ASJSOJFSOFO54"
    )
  )
}

/**
 * Extra height shared by every grid cell, sized for the tallest addition any item needs. With
 * lineHeight L, a list with a cashback item, a price over 14 characters, a cashback label over 16
 * characters, a gift advisor and a promo needs (3L + 8) + L + L + (3L + 8) + (L + 8) = 9L + 24dp.
 */
private fun productListAdditionalContentHeight(products: List<ProductListItem>?): Dp {
  var additionalContentHeight = 0.dp

  val spaceBetweenItems = 8.dp

  // No products means no additional content, so 0dp.
  if (products == null) {
    return additionalContentHeight
  }

  // Only the first item with a cashback decides the label length checked below; longer labels on
  // later items add no line.
  val itemForCasback = products.firstOrNull {
    it.product
      ?.stickers
      ?.filterIsInstance<CashbackSticker>()
      ?.firstOrNull()
      ?.cachbackInfo != null || it.cashback != null
  }


  if (itemForCasback != null) {
    additionalContentHeight += lineHeight * 3 + spaceBetweenItems

    // The longest price across all products, not just the cashback item, decides this extra line.
    if (getPriceMaxLength(products) > 14) {
      additionalContentHeight += lineHeight
    }

    // A cashback sticker's label takes precedence; the item's own cashback label is the fallback.
    var cashbackLabel = itemForCasback.product.stickers
      .filterIsInstance<CashbackSticker>()
      .firstOrNull()
      ?.cachbackInfo
      ?.priceLabel

    if (cashbackLabel == null) {
      cashbackLabel = itemForCasback.cashback?.priceLabel
    }

    // A missing label counts as length 0 and adds nothing.
    if ((cashbackLabel?.length ?: 0) > 16) {
      additionalContentHeight += lineHeight
    }
  }

  if (products.any { it.giftAdvisor != null }) {
    additionalContentHeight += lineHeight * 3 + spaceBetweenItems
  }

  if (products.any { (it.promoCnt ?: 0) > 0 }) {
    additionalContentHeight += lineHeight + spaceBetweenItems
  }

  return additionalContentHeight
}
