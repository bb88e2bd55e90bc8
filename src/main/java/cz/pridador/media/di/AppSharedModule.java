/*
 * Empty final class whose only constructor is the implicit public default one.
 */
package cz.pridador.media.di;

public final class AppSharedModule {
}
