/*
 * Builds the load parameters for the after-order payments from each ViewLoaded event: collect
 * wraps the caller's collector in MapCollectorWrapper and collects the source through it, emitting
 * one LoadAfterOrderPaymentsData per event. Because the source is already typed to OnViewLoaded,
 * the transform needs no cast.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.usecase.LoadAfterOrderPaymentsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ViewLoaded event to the parameters for loading the after-order payments.
public class OrderResultMapFlow(
  private val source: Flow<AfterOrderEvent.OnViewLoaded>
) : Flow<LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData> {
  public override suspend fun collect(
    collector: FlowCollector<LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData>
  ) {
    val collectorWrapper: FlowCollector<AfterOrderEvent.OnViewLoaded> = MapCollectorWrapper(collector) { it:
        AfterOrderEvent.OnViewLoaded ->
      LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData(it.orderId, it.invoiceId,
          it.resultTitle, it.resultMessage)
    }
    source.collect(collectorWrapper)
  }

  public class MapCollectorWrapper<T>(
    public val downstream: FlowCollector<LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData>,
    public val transform: Function1<T, LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData>
  ) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
      val transformed: LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData = transform(value)
      downstream.emit(transformed)
    }
  }
}
