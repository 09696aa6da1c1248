package app.navigation

/**
 * Where sign-in continues once the member's accounts and settings are known.
 */
enum class LoginDestination {
    SELECTOR_ACCOUNT,
    CHANGE_PASSWORD,
    TERMS_CONDITION,
    INDUCTION,
    VERIFY_EMAIL,
    HOME
}
