/*
 * Dagger factory for the registration UriNavigator, which takes no dependencies: get delegates to
 * IdentityModule.provideRegisterUriResolver and null-checks the result, while create hands out the
 * single factory instance kept in InstanceHolder, so every caller shares it.
 */
package cz.pridador.base.identity.di;

import app.navigation3.UriNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterUriResolverFactory implements Factory<UriNavigator> {
    @Override
    public UriNavigator get() {
        return provideRegisterUriResolver();
    }

    public static RegisterUriResolverFactory create() {
        return InstanceHolder.create();
    }

    public static UriNavigator provideRegisterUriResolver() {
        return Preconditions.checkNotNullFromProvides(IdentityModule.provideRegisterUriResolver());
    }

    private static final class InstanceHolder {
        private static final RegisterUriResolverFactory INSTANCE = new RegisterUriResolverFactory();

        static RegisterUriResolverFactory create() {
            return INSTANCE;
        }
    }
}
