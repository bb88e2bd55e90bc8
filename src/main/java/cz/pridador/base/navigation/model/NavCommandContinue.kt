package cz.pridador.base.navigation.model

import android.os.Parcelable

/**
 * A step a screen takes once it is open, handed to it along with its route (for example the
 * product detail's destinations).
 */
interface NavCommandContinue : Parcelable
