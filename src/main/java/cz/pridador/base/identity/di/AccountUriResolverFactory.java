/*
 * Dagger factory for the account UriNavigator: get resolves an AuthNavigator from the stored
 * provider on each call and passes it to IdentityModule.provideAccountUriResolver, whose result
 * must be non-null or checkNotNullFromProvides throws. create and the constructor both just store
 * the provider; the static provide method serves callers already holding an AuthNavigator.
 */
package cz.pridador.base.identity.di;

import app.auth.navigation.AuthNavigator;
import app.navigation3.UriNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountUriResolverFactory implements Factory<UriNavigator> {
    private final Provider<AuthNavigator> accountProvider;

    public AccountUriResolverFactory(Provider<AuthNavigator> accountProvider) {
        this.accountProvider = accountProvider;
    }

    @Override
    public UriNavigator get() {
        return provideAccountUriResolver(accountProvider.get());
    }

    public static AccountUriResolverFactory create(Provider<AuthNavigator> accountProvider) {
        return new AccountUriResolverFactory(accountProvider);
    }

    public static UriNavigator provideAccountUriResolver(AuthNavigator account) {
        return Preconditions.checkNotNullFromProvides(IdentityModule.provideAccountUriResolver(account));
    }
}
