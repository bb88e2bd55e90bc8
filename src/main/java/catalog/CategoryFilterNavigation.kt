package catalog

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Navigation interface responsible for navigation from category screen.
 */
interface CategoryFilterNavigation {
    /**
     * Filter products by stock.
     *
     * @param form of all filters
     */
    fun categoryAvailabilityFilter(form: Form): NavCommand
    /**
     * Filter voucher availability.
     *
     * @param form   form model
     * @param formNearest  form model for nearest shop
     * @param requestCode  request code to handle result in calling screen
     */
    fun categoryVoucherAvailabilityFilter(form: Form, formNearest: Form, requestCode: Int): NavCommand
}
