/*
 * Dagger factory with no dependencies that returns a new AudioLibraryActionResolver on each get,
 * while create always hands out one shared factory instance.
 */
package cz.pridador.music.navigation;

import dagger.internal.Factory;

public final class NavigationHelperFactory implements Factory<AudioLibraryActionResolver> {
	@Override
	public AudioLibraryActionResolver get() {
		return newHelper();
	}

	public static NavigationHelperFactory create() {
		return InstanceHolder.getInstance();
	}

	public static AudioLibraryActionResolver newHelper() {
		return new AudioLibraryActionResolver();
	}

	/**
	 * The nested holder class is initialized on first access, so the shared factory is created
	 * lazily and only once.
	 */
	private static final class InstanceHolder {
		private static final NavigationHelperFactory instance = new NavigationHelperFactory();

		static NavigationHelperFactory getInstance() {
			return instance;
		}
	}
}
