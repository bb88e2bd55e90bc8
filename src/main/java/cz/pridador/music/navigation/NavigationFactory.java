/*
 * Dagger factory that builds an IntentNavigationResolver from an AppInfoProvider. get resolves the
 * provider on each call and hands it to provideNavigation, so every call returns a new resolver.
 * create and provideNavigation are static entry points usable without an instance.
 */
package cz.pridador.music.navigation;

import dagger.internal.Factory;
import app.storage.AppInfoProvider;

public final class NavigationFactory implements Factory<IntentNavigationResolver> {
	private final javax.inject.Provider<AppInfoProvider> appInfoProvider;

	public NavigationFactory(javax.inject.Provider<AppInfoProvider> appInfoProvider) {
		this.appInfoProvider = appInfoProvider;
	}

	@Override
	public IntentNavigationResolver get() {
		return provideNavigation(appInfoProvider.get());
	}

	public static NavigationFactory create(javax.inject.Provider<AppInfoProvider> appInfoProvider) {
		return new NavigationFactory(appInfoProvider);
	}

	public static IntentNavigationResolver provideNavigation(AppInfoProvider appInfoProvider) {
		return new IntentNavigationResolver(appInfoProvider);
	}
}
