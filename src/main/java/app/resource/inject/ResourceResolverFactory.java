/*
 * Supplies the ResourceProvider built by ResourceResolverProvider.provideResourceResolver for
 * injection. get() delegates to that module method on every call, with a null check on the result.
 */
package app.resource.inject;

import cz.pridador.base.resource.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceResolverFactory implements Factory<ResourceProvider> {
    private final ResourceResolverProvider module;

    public ResourceResolverFactory(ResourceResolverProvider module) {
        this.module = module;
    }

    public static ResourceResolverFactory create(ResourceResolverProvider module) {
        return new ResourceResolverFactory(module);
    }

    public static ResourceProvider provideResourceResolver(ResourceResolverProvider instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never get a null ResourceProvider.
        return Preconditions.checkNotNullFromProvides(instance.provideResourceResolver());
    }

    @Override
    public ResourceProvider get() {
        return provideResourceResolver(this.module);
    }
}
