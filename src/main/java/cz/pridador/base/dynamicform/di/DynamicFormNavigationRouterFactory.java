/*
 * Hands out the DynamicFormNavigation from DynamicFormModule through a single shared factory
 * instance, since the factory keeps no state.
 */
package cz.pridador.base.dynamicform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.dynamicform.DynamicFormNavigation;

public final class DynamicFormNavigationRouterFactory implements Factory<DynamicFormNavigation> {

    /**
     * The nested holder class is initialised only when create() first reads it, so JVM class
     * initialisation builds the single instance lazily and thread-safely.
     */
    private static final class RouterHolder {
        private static final DynamicFormNavigationRouterFactory instance = new DynamicFormNavigationRouterFactory();
    }

    public static DynamicFormNavigationRouterFactory create() {
        return DynamicFormNavigationRouterFactory.RouterHolder.instance;
    }

    public static DynamicFormNavigation provide() {
        return Preconditions.checkNotNullFromProvides(DynamicFormModule.provideDynamicFormNavigationRouter());
    }

    @Override // dagger.Factory, inject.Provider
    public DynamicFormNavigation get() {
        return provide();
    }
}
