package inject

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams.DynamicFormStringRef
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

/**
 * The text a dynamic form's params carry: a plain text or a string resource; null stays null.
 */
fun DynamicFormStringRef?.toStringResource(): StringResource? = when (this) {
    is DynamicFormStringRef.StringRef -> StringResource.fromString(text)
    is DynamicFormStringRef.StringResRef -> AndroidStringResource.fromInt(textId)
    null -> null
}
