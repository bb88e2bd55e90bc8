/*
 * Sets a DynamicFormActivity's delegate factories by direct field assignment, so that field must
 * be visible within this package.
 */
package cz.pridador.base.dynamicform.activity;

import cz.pridador.base.delegate.activity.DelegateFactory;

import java.util.Set;

public final class DynamicFormActivityInjector {
    public static void injectMembers(DynamicFormActivity dynamicFormActivity, Set<DelegateFactory> dynamicFormDelegateFactories) {
        dynamicFormActivity.dynamicFormDelegateFactories = dynamicFormDelegateFactories;
    }
}
