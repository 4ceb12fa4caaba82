/*
 * Three exception types that carry only a message and add nothing else.
 */
package exceptions

class DownloadException(message: String) : Exception(message)

class MediaMetaException(message: String) : Exception(message)

class VideoLoadException(message: String) : Exception(message)
