/*
 * Dagger factory that builds a new PackageManagerFingerprintChecker around a PackageManager taken
 * from its provider on each get(); create wraps a provider in a factory, and provide builds the
 * checker from a PackageManager already obtained.
 */
package fingerprint;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageInfoProvider_Factory implements Factory<PackageManagerFingerprintChecker> {
    private final Provider<PackageManager> packageManagerProvider;

    public PackageInfoProvider_Factory(Provider<PackageManager> packageManagerProvider) {
        this.packageManagerProvider = packageManagerProvider;
    }

    public static PackageInfoProvider_Factory create(Provider<PackageManager> packageManagerProvider) {
        return new PackageInfoProvider_Factory(packageManagerProvider);
    }

    public static PackageManagerFingerprintChecker provide(PackageManager packageManager) {
        return new PackageManagerFingerprintChecker(packageManager);
    }

    @Override
    public PackageManagerFingerprintChecker get() {
        return provide(this.packageManagerProvider.get());
    }
}
