/*
 * Subclasses AndroidX FileProvider unchanged, so it can be declared as a separate provider.
 */
package cz.pridador.base.repository.file.util

import androidx.core.content.FileProvider

class AlzaFileProvider : FileProvider()
