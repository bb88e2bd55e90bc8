/*
 * Lays out product list items in a grid and works out one extra height for the content shown under
 * each product, computed from the whole list. ProductListGrid passes that height to ProductGrid as
 * verticalSpacing, and each cell draws ProductListItemAdditionContent with the discount callback.
 * Two previews render a single sample item from getDummyProduct. The horizontal preview sizes
 * itself with the same height function, so it shows the height the grid would get for that item.
 */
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
import cz.pridador.base.api.catalog.product.compose.getLineHeight
import cz.pridador.base.api.catalog.product.compose.productsItemHeight
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.product.list.model.product.data.Cashback
import cz.pridador.catalog.product.list.model.product.data.ProductListItem

import app.sticker.Sticker

/**
 * ratio is passed straight to ProductGrid as the column count. Each click callback is forwarded
 * unchanged.
 */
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
  // The height is remembered with products.hashCode() as the key, so it is recomputed only when
  // that hash changes. A null list hashes to 0 and gives 0.dp.
  val additionHeight = remember(key1 = products.hashCode()) { productListAdditionalContentHeight(products) }
  // Inside itemContent, this is the receiver supplied by ProductGrid, and it is passed on as the
  // item whose additional content is drawn.
  ProductGrid(
    products = products,
    columns = ratio, onClick = onClick,
    onBuyClick = onBuyClick,
    onIncreaseClick = onIncreaseClick,
    onDecreaseClick = onDecreaseClick,
    onFavouriteClick = onFavouriteClick,
    verticalSpacing = additionHeight,
    itemContent = { ProductListItemAdditionContent(this, discountClick = onDiscountClick) }
  )
}

@Preview
@Composable
fun ProductGridItem() {
  val product = getDummyProduct()

  // height adds the base item height to the additional height of a one-item list. With the sample
  // item, the cashback, gift advisor and promo blocks all add to it.
  HorizontalListProduct(
    item = product,
    width = 180.dp,
    height = productsItemHeight(listOf(product)).value.dp + productListAdditionalContentHeight(listOf(product)).value.dp,
    onClick = {},
    onFavouriteClick = {},
    content = { ProductListItemAdditionContent(item = product, discountClick = {}) },
    buySection = {
      BuySection(
        action = product,
        enabled = true,
        onShowClick = {},
        onBuyClick = {},
        onIncreaseClick = {},
        onDecreaseClick = {}
      )
    }
  )
}

@Preview
@Composable
fun ProductListItem() {
  val product = getDummyProduct()

  // This preview turns on showDescription, so the sample description goes into the additional
  // content. The grid does not pass this flag.
  ListProduct(
    product = product,
    state = product.compareState,
    onFavouriteClick = {},
    onShareClick = {},
    productContent = {
      ProductListItemAdditionContent(
        item = product,
        discountClick = {},
        showDescription = true
      )
    },
    onCompareClick = {},
    onProductClick = {},
    buySectionContent = {
      BuySection(
        action = product,
        onShowClick = {},
        onBuyClick = {},
        onIncreaseClick = {},
        onDecreaseClick = {}
      )
    }
  )
}

/**
 * The sample sets cashback, giftAdvisor and a promoCnt of 2, so every block in
 * productListAdditionalContentHeight adds height. Its cashback priceLabel is 23 characters long,
 * which is over the limit of 16, so it also adds a line.
 */
private fun getDummyProduct(): ProductListItem {
  return ProductListItem(
    amountInCart = AmountInCart(),
    product = Product(
      id = 1,
      name = "Sony Hi-Res WH-H910N, modrá",
      imgUrl = "https://cdn.shop.example/Foto/f3/RE/REAM015b1.jpg",
      priceInfo = PriceInfo(
        priceWithVat = "9 999 Kč",
        priceWithoutVat = "5 000 Kč",
      ),
      availability = "Skladem > 5ks",
      availabilityPostfix = "Muzete mit ohned na vice nez 20ti pobockach",
      ratingStars = 2.5f,
      stickers = listOf(
        Sticker.UrlSticker(iconUrl = "https://webapi.shop.example/api/catalog/icons/dynamicIcon?path=https%3a%2f%2fcdn.shop.example%2fFoto%2fCommodityIcons%2fdynamic-icon-exposed-cz.svg&value=8x")
      ),
    ),
    giftAdvisor = GiftAdvisor(
      icon = "https://cdn.shop.example/Foto/f3/RE/REAM015b1.jpg",
      shortText = "Idealni darek pro dedecka"
    ),
    promoCnt = 2,
    description = "Tablet - displej 10,4 \" 2000 × 1200 PLS, Exynos 9611 2,3 GHz, RAM 4 GB, interní paměť 64 GB, paměťová karta až 1024 GB, Wi-Fi, Bluetooth, GPS, webkamera 8 Mpx + 5 Mpx, výdrž baterie až 12 h, hmotnost 465g, USB-C, S-pen v balení",
    compareState = CompareActionState.List.Inactive,
    cashback = Cashback(
      dialogParams = ProductCashbackParams(1, "posminky", null, "popis", "sleva", 1, "ASJSOJFSOFO54"),
      discount = "100",
      validUntil = "2022-05-10T00:00:00",
      discountPrice = "4 900 Kč",
      priceLabel = "s kuponem ASJSOJFSOFO54"
    )
  )
}

/**
 * Extra height shared by every grid cell, sized for the tallest addition any item needs. With
 * getLineHeight() L, a list with a cashback item, a price over 14 characters, a cashback label over 16
 * characters, a gift advisor and a promo needs (3L + 8) + L + L + (3L + 8) + (L + 8) = 9L + 24dp.
 */
private fun productListAdditionalContentHeight(products: List<ProductListItem>?): Dp {
  // The height starts at 0.dp and grows as each content block is found. A null list returns it
  // unchanged.
  var additionalContentHeight = 0.dp

  val spaceBetweenItems = 8.dp

  if (products == null) {
    return additionalContentHeight
  }

  // This picks the first item that has either a cashback sticker with cachbackInfo or a cashback
  // field. If none matches, the whole cashback block is skipped.
  val itemForCasback = products.firstOrNull {
    it.product
      .stickers
      .filterIsInstance<Sticker.ResSticker.Cashback>()
      ?.firstOrNull()
      ?.cachbackInfo != null || it.cashback != null
  }


  if (itemForCasback != null) {
    additionalContentHeight += getLineHeight() * 3 + spaceBetweenItems

    // The price check covers the whole list, not only the chosen item. Any price longer than 14
    // characters adds one more line.
    if (getPriceMaxLength(products) > 14) {
      additionalContentHeight += getLineHeight()
    }

    // The label comes from the sticker first, and then from the item's cashback field. Only the
    // first cashback item's label is measured, not the longest label in the list.
    var cashbackLabel = itemForCasback.product.stickers
      .filterIsInstance<Sticker.ResSticker.Cashback>()
      .firstOrNull()
      ?.cachbackInfo
      ?.priceLabel

    if (cashbackLabel == null) {
      cashbackLabel = itemForCasback.cashback?.priceLabel
    }

    // A missing label counts as length 0 and adds nothing. For example, a 17-character label adds
    // one line.
    if ((cashbackLabel?.length ?: 0) > 16) {
      additionalContentHeight += getLineHeight()
    }
  }

  if (products.any { it.giftAdvisor != null }) {
    additionalContentHeight += getLineHeight() * 3 + spaceBetweenItems
  }

  // A null promoCnt counts as 0. One item with promoCnt 2 is enough to add L + 8dp to the height
  // of every cell.
  if (products.any { (it.promoCnt ?: 0) > 0 }) {
    additionalContentHeight += getLineHeight() + spaceBetweenItems
  }

  return additionalContentHeight
}
