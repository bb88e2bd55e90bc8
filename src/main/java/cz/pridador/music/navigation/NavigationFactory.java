package cz.pridador.music.navigation;

import hu.f_2;
import app.storage.AppInfoProvider;

public final class NavigationFactory implements f_2<IntentNavigationResolver> {
	private final wu.a_2<AppInfoProvider> appInfoProvider;

	public NavigationFactory(wu.a_2<AppInfoProvider> appInfoProvider) {
		this.appInfoProvider = appInfoProvider;
	}

	@Override
	public IntentNavigationResolver get() {
		// Reads the provider on every call, so each get builds a new resolver.
		return provideNavigation(appInfoProvider.get());
	}

	public static NavigationFactory create(wu.a_2<AppInfoProvider> appInfoProvider) {
		return new NavigationFactory(appInfoProvider);
	}

	/**
	 * Static path for callers that already hold an AppInfoProvider.
	 */
	public static IntentNavigationResolver provideNavigation(AppInfoProvider appInfoProvider) {
		return new IntentNavigationResolver(appInfoProvider);
	}
}
