package com.zalnerix.shop.ui

import android.content.Intent
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import com.zalnerix.wallet.activity.WalletActivity

/**
 * The shop outside the home bar: hosts the shop graph (MainShopFragment first) and serves its header's
 * wallet and help buttons.
 */
class ShopActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.fragment_nav_shop, null, false) as CoordinatorLayout)
    }

    fun openWallet() {
        startActivity(Intent(this, WalletActivity::class.java).putExtra("is_coming_from_active_pass", true))
    }

    // Help comes from the club's professionals: the home screen opens its chat tab on this broadcast.
    fun openHelpAssistant() {
        sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT").setPackage(packageName))
        finish()
    }
}
