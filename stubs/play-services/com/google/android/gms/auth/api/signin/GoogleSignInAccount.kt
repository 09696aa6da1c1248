// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in account and the scopes it was granted.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount internal constructor(val email: String?) {
    internal val grantedScopes: MutableSet<String> = HashSet()
}
