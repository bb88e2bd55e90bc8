/*
 * Dagger factory that builds a new InfoDialogNavigation on each get() call. The factory itself is
 * a single shared instance, created lazily through the nested holder class.
 */
package app.dialog2;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory<InfoDialogNavigation> {

	public static ServiceProvider getInstance() {
		return SingletonHolder.getInstance();
	}

	public static InfoDialogNavigation createService() {
		return new InfoDialogNavigation();
	}

	@Override
	public InfoDialogNavigation get() {
		return createService();
	}

	private static final class SingletonHolder {
		private static final ServiceProvider INSTANCE = new ServiceProvider();

		static ServiceProvider getInstance() {
			return INSTANCE;
		}
	}
}
