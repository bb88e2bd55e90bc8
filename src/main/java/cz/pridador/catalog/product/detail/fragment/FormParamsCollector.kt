/*
 * Turns an activity result that carries a serialized Form into an OnVariantPicked action whose
 * params wrap the form's meta. FormParamsFlow sends each upstream result through this collector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnVariantPicked
import serialization.config.decodeFromBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlinx.coroutines.flow.FlowCollector

class FormParamsCollector<T>(
    private val collector: FlowCollector<OnVariantPicked>
) : FlowCollector<Event.OnActivityResult> {
    override suspend fun emit(value: Event.OnActivityResult) {
        // Unlike the amount collector, this one emits nothing when the intent or its "Form" extra
        // is absent, so results without a form are dropped.
        value.data
            ?.getBundleExtra("Form")
            ?.let { BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0) }
            ?.also { form -> collector.emit(OnVariantPicked(ProductDetailParams.WithMeta(form.meta))) }
    }
}
