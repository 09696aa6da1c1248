/*
 * Puts the video call screens behind camera and microphone permissions. onCreate takes the nav
 * controller and requests both permissions. Once all are granted, the result callback navigates to
 * the one-to-one or the group call destination; otherwise a dialog sends the user to the app's
 * settings or closes the activity. onResume asks again when permissionRequested is set, and back
 * presses are swallowed.
 */
package com.zalnerix.chat.ui.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import chatnav.VideoCallArgs
import base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ActivityVideoCallBinding
import java.util.concurrent.atomic.AtomicBoolean

class VideoCallActivity : BaseActivity() {

   private val viewModel: VideoCallArgs by navArgs()
   private lateinit var navController: NavController

   // permissions VIDEO CALL
   internal val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
   internal val permissionRequested = AtomicBoolean(false)
   /**
    * Registered during construction, since the Activity Result API needs registration before the
    * activity starts; an empty result map counts as a refusal.
    */
   internal val permissionLauncher = registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions()
   ) {
      if (it.isNotEmpty() && it.all { permission -> permission.value }) {
         val destination = if (viewModel.isOneToOne) R.id.videoCallFragment else R.id.videoCallGroupFragment
         // Skips navigation when already on the target, so a repeated grant does not push a second
         // copy.
         if (navController.currentDestination?.id != destination) {
            // Forwards the activity's own extras as the destination's arguments.
            navController.navigate(destination, intent.extras)
         }
      } else {
         MaterialAlertDialogBuilder(this).apply {
            setTitle("Imposible realizar videollamada")
            setMessage("Te falta aceptar algun permiso desde configuracion.")
            // Not cancelable, so the dialog closes only through its two buttons, and each of them
            // finishes the activity.
            setCancelable(false)
            setPositiveButton("Abrir configuracion") { _, _ ->
               // Lanzar permisos de la app
               val intent = Intent(
                  Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.fromParts("package", context.packageName, null)
               )
               startActivity(intent)
               this@VideoCallActivity.finish()
            }
            setNegativeButton("Cancelar") { _, _ -> this@VideoCallActivity.finish() }
         }.show()
      }
   }

   /**
    * The empty override keeps the system back press from closing the call.
    */
   override fun onBackPressed() {
      // Back presses are ignored
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val binding = ActivityVideoCallBinding.inflate(layoutInflater)
      setContentView(binding.root)

      val navHostFragment =
         supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment

      navController = navHostFragment.navController

      permissionLauncher.launch(permissions)
   }

   override fun onResume() {
      super.onResume()
      // The flag is reset before relaunching, so one setting of it triggers only one extra
      // request.
      if (permissionRequested.get()) {
         permissionRequested.set(false)
         permissionLauncher.launch(permissions)
      }
   }

   companion object {
      private const val defaultCode = 0
   }
}
