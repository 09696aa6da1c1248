/*
 * Hosts the account selector Compose screen inside the shared Content wrapper. The screen reports
 * its outcome through closeActivity: success finishes the activity, while failure keeps it open
 * and shows a short generic error toast.
 */
package com.zalnerix.center.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import accounts.ui.showAccountSelectorScreen
import base.BaseActivity
import compose.effects.Content
import com.proyecto.zapopanalcubo.R

class AccountSelectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                showAccountSelectorScreen(closeActivity = { success ->
                    if (success) {
                        finish()
                    } else {
                        Toast.makeText(
                            this,
                            R.string.txt_generic_error_message,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                })
            }
        }
    }
}
