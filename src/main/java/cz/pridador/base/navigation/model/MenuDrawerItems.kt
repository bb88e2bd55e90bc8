/*
 * Holds integer ids for side menu entries, plus one string key named for the selected menu item.
 */
package cz.pridador.base.navigation.model

/**
 * Each different button in side menu has it's own id.
 */
object MenuDrawerItems {

    const val CATALOG = 1

    const val CART = 2

    const val ACCOUNT = 3

    const val CONTACT = 4

    const val SHOPPING_LISTS = 5

    const val SETTINGS = 6

    const val BOOKS = 7

    const val AUDIO_BOOKS = 8

    const val ORDERS = 9

    const val MUSIC = 10

    const val DEBUG_MENU = 11

    const val MAGAZINES = 12

    const val ESHOP_CATALOG = 13

    const val PRODUCT_VOUCHER = 14

    const val PREMIUM = 15

    const val SEND_FEEDBACK = 16

    /**
     * The ids are not contiguous: no constant uses 17, and 24 is also skipped before
     * DISCOUNT_COUPONS.
     */
    const val VOUCHERS = 18

    const val GIFT_BASKET = 19

    const val ADVENT_CALENDAR = 20

    const val ALZA_PREMIUM = 21

    const val CHAT_CONVERSATIONS = 22

    const val MICROWORK = 23

    const val DISCOUNT_COUPONS = 25

    /**
     * Unlike the other constants this is a String key, not a menu id.
     */
    const val SELECTED_MENU_ITEM: String = "selectedMenuItem"
}
