/*
 * Checks that an OrderItemService takes its id, texts and checked flag from the response's fields.
 */
package cz.pridador.base.cart

import cz.pridador.base.cart.content.repository.model.data.OrderItemService
import cz.pridador.base.cart.content.repository.model.response.OrderItemServiceResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderItemServiceTest {

    @Test
    fun theResponseKeysFillTheOption() {
        val service = OrderItemService(
            OrderItemServiceResponse(AccessoryId = 7, orderitemid = null, Name = "Extended warranty", Price = "99", Checked = true),
        )
        // AccessoryId becomes the id, and Name and Price become the primary and secondary texts,
        // while orderitemid stays null here.
        assertEquals(7, service.id)
        assertEquals("Extended warranty", service.primaryText)
        assertEquals("99", service.secondaryText)
        assertEquals(true, service.checked)
    }
}
