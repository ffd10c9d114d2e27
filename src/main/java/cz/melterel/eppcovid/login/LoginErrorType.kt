package cz.melterel.eppcovid.login

/**
 * Why a login failed; LoginActivity shows the empty-field ones at their field.
 */
enum class LoginErrorType {
    USERNAME_NOT_FILLED,
    PASSWORD_NOT_FILLED,
    WRONG_PASSWORD,
    INVALID_AUTHORIZED_TOKEN,
    ERROR
}
