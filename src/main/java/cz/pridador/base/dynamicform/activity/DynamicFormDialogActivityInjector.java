/*
 * Assigns the delegate factory set straight to a DynamicFormDialogActivity's field, storing the
 * same Set reference that was passed in.
 */
package cz.pridador.base.dynamicform.activity;

import cz.pridador.base.delegate.activity.DelegateFactory;

import java.util.Set;

public final class DynamicFormDialogActivityInjector {
    public static void injectMembers(DynamicFormDialogActivity dynamicFormDialogActivity, Set<DelegateFactory> dynamicFormDelegateFactories) {
        dynamicFormDialogActivity.dynamicFormDelegateFactories = dynamicFormDelegateFactories;
    }
}
