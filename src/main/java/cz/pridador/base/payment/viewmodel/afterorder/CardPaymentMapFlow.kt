/*
 * Turns (event, state) pairs into card payments: collect wraps the caller's collector in
 * MapCollectorWrapper and collects the source through it, so each upstream pair yields exactly one
 * downstream emit, in the same order.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.general.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each (event, state) pair to the card payment of its PaymentCardClicked event.
public class CardPaymentMapFlow(
  private val source: Flow<Pair<Any?, Any?>>
) : Flow<PaymentMethod.CardPayment> {
  public override suspend fun collect(collector: FlowCollector<PaymentMethod.CardPayment>) {
    // The state half is ignored, and the cast throws on any other event or on null, so the source
    // must already hold only card-click events.
    val collectorWrapper: FlowCollector<Pair<Any?, Any?>> = MapCollectorWrapper(collector) {
      (
        it.first as
          AfterOrderEvent.OnPaymentCardClicked
      ).payment
    }
    source.collect(collectorWrapper)
  }

  public class MapCollectorWrapper<T>(
    public val downstream: FlowCollector<PaymentMethod.CardPayment>,
    public val transform: Function1<T, PaymentMethod.CardPayment>
  ) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
      val transformed: PaymentMethod.CardPayment = transform(value)
      downstream.emit(transformed)
    }
  }
}
