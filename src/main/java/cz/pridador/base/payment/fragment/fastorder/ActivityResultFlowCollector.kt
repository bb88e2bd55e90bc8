package cz.pridador.base.payment.fragment.fastorder

import androidx.appcompat.app.AppCompatActivity
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class ActivityResultFlowCollector<T>(private val collector: FlowCollector<FastOrderAction.OnDismissed>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not OnActivityResult throws here, ending the collection.
        val event = value as FragmentEventDelegate.Event.OnActivityResult

        // The payment result action is built but not emitted; only the dismissal below is forwarded.
        if (event.requestCode == 1875) {
            FastOrderAction.OnPaymentFlowFinished(event.resultCode == AppCompatActivity.RESULT_OK)
        }

        // Only request code 1 with RESULT_OK emits OnDismissed; every other result is dropped
        // without an emission.
        if (event.requestCode == 1 && event.resultCode == AppCompatActivity.RESULT_OK) {
            collector.emit(FastOrderAction.OnDismissed)
        }
    }

}
