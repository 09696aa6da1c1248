package app.support

/** The outcome of checking a picked file before it is sent. */
enum class FileStatus {
    FILE_SUCCESS,
    FILE_SIZE_NOT_SUPPORTED,
    FILE_ERROR
}
