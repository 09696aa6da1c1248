/*
 * Shows the manual weight registration layout through view binding; the activity adds no behaviour
 * beyond inflating it and setting it as the content view.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalnerix.health.databinding.ActivityManualRegisterWeightBinding

class ManualRegisterWeightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityManualRegisterWeightBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
