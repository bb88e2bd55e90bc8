/*
 * Derives a Track's download-state flags from its nested download status, delegating to the
 * downloader's status checks.
 */
package cz.pridador.media.api.audio.api.model.data.util

import cz.pridador.base.api.downloader.api.model.util.isDownloaded
import cz.pridador.base.api.downloader.api.model.util.isDownloading
import cz.pridador.base.api.downloader.api.model.util.isNotDownloaded
import cz.pridador.base.api.downloader.api.model.util.isPending
import cz.pridador.media.api.audio.api.model.data.Track

/**
 * A null anywhere in the chain makes the track count as not downloaded, while the three flags
 * below fall back to false.
 */
val Track.isNotDownloaded: Boolean
    get() = this.download?.download?.status?.isNotDownloaded() ?: true
val Track.isDownloaded: Boolean
    get() = this.download?.download?.status?.isDownloaded() ?: false
val Track.isDownloading: Boolean
    get() = this.download?.download?.status?.isDownloading() ?: false
val Track.isPending: Boolean
    get() = this.download?.download?.status?.isPending() ?: false
