package navigation.android

import navigation.dynamicform.DynamicFormNavigation

/**
 * The dynamic form screens as the Android app opens them: full screen, as a dialog, as a sliding
 * dialog, and the image picker.
 */
interface NavigationAndroidRouter : DynamicFormNavigation
