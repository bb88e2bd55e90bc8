/*
 * An empty final class; it declares no members and carries no annotations.
 */
package cz.pridador.media.di;

public final class AppFeatureModule {
}
