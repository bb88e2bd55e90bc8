package cz.pridador.base.delegate.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import app.di.ComponentInjector
import cz.pridador.base.styleconfig.di.LocalAppStyleConfig

@Composable
fun Fragment.ProvideAppStyleConfig(
    content: @Composable () -> Unit,
) {
    // The application context must implement ComponentInjector.ComponentFactory and the fragment must be
    // attached, otherwise this throws.
    CompositionLocalProvider(LocalAppStyleConfig provides (requireActivity().applicationContext as ComponentInjector.ComponentFactory).run {
        getComponent(this).provideAppStyleConfig()
    }, content = content)
}
