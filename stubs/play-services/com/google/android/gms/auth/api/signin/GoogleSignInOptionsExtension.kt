// Stand-in for Google Sign-In's GoogleSignInOptionsExtension: extra scopes a sign-in asks for, such as fitness data.
package com.google.android.gms.auth.api.signin

interface GoogleSignInOptionsExtension {
    val impliedScopes: List<String>
}
