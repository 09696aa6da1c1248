package com.zalnerix.profile.ui.fragments

import android.app.Activity
import android.content.Intent
import com.zalnerix.wallet.activity.WalletActivity

/** Opens the member's memberships and passes (the wallet), as the profile header's wallet button does. */
fun Activity.openMemberShips() {
    startActivity(Intent(this, WalletActivity::class.java))
}
