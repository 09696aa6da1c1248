/*
 * Enumerates three kinds of e-mail error, with no data or behaviour of their own.
 */
package app.login

enum class EmailErrorType {
    EMAIL_VALIDATE,
    EMAIL_IN_USED,
    SERVER_ERROR
}
