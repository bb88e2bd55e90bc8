package cz.pridador.base.delegate.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import cz.pridador.base.delegate.di.DelegateComponent
import cz.pridador.base.styleconfig.di.LocalAppStyleConfig

@Composable
fun Fragment.ProvideAppStyleConfig(
    content: @Composable () -> Unit,
) {
    // The application context must implement DelegateComponent.Factory and the fragment must be
    // attached, otherwise this throws.
    CompositionLocalProvider(LocalAppStyleConfig provides (requireActivity().applicationContext as DelegateComponent.Factory).run {
        getComponent(this).provideAppStyleConfig()
    }, content = content)
}
