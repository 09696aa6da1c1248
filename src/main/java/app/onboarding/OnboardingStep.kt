/*
 * Names the onboarding stages, from login and account choice to home.
 */
package app.onboarding

enum class OnboardingStep {
    LOGIN,
    SELECTOR_ACCOUNT,
    PASSWORD,
    TERMS_CONDITIONS,
    INDUCTION,
    VERIFY_EMAIl,
    HOME
}
