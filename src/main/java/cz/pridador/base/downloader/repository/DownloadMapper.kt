/*
 * Converts a stored download row into the API model by splitting its flat fields in two. Identity,
 * names, status, category and progress go into the API Download, while URL, paths, parent and
 * child names, sizes, ordering, date added and repeat count go into AdditionalDownloadInfo.
 */
package cz.pridador.base.downloader.repository

import cz.pridador.base.api.downloader.api.model.AdditionalDownloadInfo
import cz.pridador.base.api.downloader.api.model.DownloadWithAdditionalInfo
import cz.pridador.base.downloader.model.db.Download

/**
 * Each field is copied as is, with no conversion or validation.
 */
fun Download.toData(): DownloadWithAdditionalInfo =
  DownloadWithAdditionalInfo(
    download = cz.pridador.base.api.downloader.api.model.Download(
      id = id,
      parentId = parentId,
      childId = childId,
      fileName = fileName,
      status = status,
      category = category,
      progressPercent = progressPercent,
    ),
    additionalInfo = AdditionalDownloadInfo(
      url = url,
      filePath = filePath,
      parentName = parentName,
      childName = childName,
      directoryPath = directoryPath,
      sizeBytes = sizeBytes,
      downloadedSizeBytes = downloadedSizeBytes,
      childOrderPosition = childOrderPosition,
      dateAdded = dateAdded,
      repeatCount = repeatCount,
    ),
  )
