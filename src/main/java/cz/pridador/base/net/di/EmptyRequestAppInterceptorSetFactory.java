/*
 * Supplies the Set of OkHttp Interceptors from
 * OkHttpProvider.provideEmptyRequestAppInterceptorSet. The module instance is its only dependency,
 * so get() forwards straight to the static method.
 */
package cz.pridador.base.net.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import okhttp3.Interceptor;

public final class EmptyRequestAppInterceptorSetFactory implements Factory<Set<Interceptor>> {
    @Override
    public Set<Interceptor> get() {
        return provideEmptyRequestAppInterceptorSet(module);
    }

    public static EmptyRequestAppInterceptorSetFactory create(OkHttpProvider module) {
        return new EmptyRequestAppInterceptorSetFactory(module);
    }

    /**
     * A null set from the module fails here with a NullPointerException.
     */
    public static Set<Interceptor> provideEmptyRequestAppInterceptorSet(OkHttpProvider module) {
        return Preconditions.checkNotNullFromProvides(module.provideEmptyRequestAppInterceptorSet());
    }



    public EmptyRequestAppInterceptorSetFactory(OkHttpProvider module) {
        this.module = module;
    }

    private final OkHttpProvider module;
}
