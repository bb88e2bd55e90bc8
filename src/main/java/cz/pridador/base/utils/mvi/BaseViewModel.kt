/*
 * Exposes viewModelScope as scope, so coroutines started on it end when the ViewModel is cleared.
 */
package cz.pridador.base.utils.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

abstract class BaseViewModel : ViewModel() {
    val scope: CoroutineScope = viewModelScope
}
