package cz.pridador.base.payment.fragment.fastorder

import androidx.appcompat.app.AppCompatActivity
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class ActivityResultFlowCollector<T>(private val collector: FlowCollector<FastOrderAction>): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not OnActivityResult throws here, ending the collection.
        val event = value as FragmentEventDelegate.Event.OnActivityResult

        // The payment flow's result goes on as its outcome: success only with RESULT_OK.
        if (event.requestCode == 1875) {
            collector.emit(FastOrderAction.OnPaymentFlowFinished(event.resultCode == AppCompatActivity.RESULT_OK))
        }

        // Only request code 1 with RESULT_OK emits OnDismissed; every other result, but the 1875 one
        // above, is dropped without an emission.
        if (event.requestCode == 1 && event.resultCode == AppCompatActivity.RESULT_OK) {
            collector.emit(FastOrderAction.OnDismissed)
        }
    }

}
