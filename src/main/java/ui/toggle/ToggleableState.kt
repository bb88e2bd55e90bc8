/*
 * Maps a Boolean to ToggleState: true gives On, false gives Off.
 */
package ui.toggle

fun ToggleableState(value: Boolean) : ToggleState {
    if (value) {
        return ToggleState.On
    }

    return ToggleState.Off
}
