/*
 * Inflates the training layout with view binding and sets it as the content view, adding nothing
 * else to BaseActivity's creation.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import base.BaseActivity
import binding.ActivityTrainingBinding

class TrainingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTrainingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
