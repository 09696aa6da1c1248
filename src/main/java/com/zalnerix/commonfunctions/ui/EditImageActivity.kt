/*
 * Lets the user crop, rotate and flip the image whose URI arrives as intent data, then returns the
 * result to the caller. The typeImageAction of the EditImageObject extra picks the crop ratio and
 * what happens after cropping. Actions 2, 3 and 4 hand the cropped URI straight back, while action
 * 1 passes it to SaveProfilePhotoAction and waits for profilePhotoBase64 to emit before finishing.
 * The crop listener must be registered before the crop button starts croppedImageAsync, and the
 * observer is removed in onDestroy.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.centers.SaveProfilePhotoViewModel
import app.imagepicker.EditImageObject
import base.BaseActivity
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.CropResult
import com.canhub.cropper.CropImageView.OnCropImageCompleteListener
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zalnerix.commonfunctions.databinding.ActivityEditImageBinding as ConstraintOrRelativeBinding
import app.centers.SaveProfilePhotoAction

class EditImageActivity : BaseActivity(),
    OnCropImageCompleteListener {
    lateinit var binding: ConstraintOrRelativeBinding

    /**
     * Read once in onCreate; it is 0 when the extra or its object is missing, which ends any crop
     * as RESULT_CANCELED.
     */
    @JvmField var imageAction = 0
    private val viewModel: SaveProfilePhotoViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintOrRelativeBinding.inflate(layoutInflater)
        setContentView(binding.asConstraintOrRelativeLayout())
        viewModel.profilePhotoBase64.observe(this, resultLauncher)
        val imageObject = intent.extras?.getParcelable<EditImageObject>("ACTION_IMAGE_TYPE")
        imageAction = imageObject?.typeImageAction ?: 0
        // Actions 1 and 2 keep a fixed ratio, 4 a fixed 16:9 ratio, the others crop freely
        when (imageAction) {
            2, 1 -> binding.secondLayout.setFixedAspectRatio(true)
            4 -> binding.secondLayout.setAspectRatio(16, 9)
            3 -> binding.secondLayout.setFixedAspectRatio(false)
            else -> binding.secondLayout.setFixedAspectRatio(false)
        }
        // With no image URI there is nothing to crop, so the caller gets RESULT_CANCELED right
        // away.
        val imageUri: Uri? = intent?.data
        if (imageUri != null) {
            try {
                binding.secondLayout.setImageUriAsync(imageUri)
            } catch (error: OutOfMemoryError) {

                Toast.makeText(this, R.string.txt_image_very_big, Toast.LENGTH_LONG).show()
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.secondLayout.setOnCropImageCompleteListener(this)

        binding.fourthView.setOnClickListener {
            binding.secondLayout.rotateImage(90)
        }

        binding.secondView.setOnClickListener {
            binding.secondLayout.flipImageHorizontally()
        }
        binding.thirdView.setOnClickListener {
            binding.secondLayout.flipImageVertically()
        }
        binding.firstView.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()

        }
        // sixthView is shown before the asynchronous crop starts; its result arrives in
        // onCropImageComplete.
        binding.fifthView.setOnClickListener {
            binding.sixthView.visibility = View.VISIBLE
            binding.secondLayout.croppedImageAsync()
        }


    }

    override fun onDestroy() {
        viewModel.profilePhotoBase64.removeObserver(resultLauncher)
        super.onDestroy()
    }

    /**
     * Only an empty string counts as success and returns croppedImageUri, if set, as the result
     * data; null or any non-empty text cancels. Being a property initialized at construction, it
     * already exists when onCreate registers it.
     */
    private val resultLauncher: Observer<String?> = Observer { result ->
        val value = result
        if (value != null) {
            if (value.isNullOrEmpty()) {
                val intent = Intent()
                binding.secondLayout.croppedImageUri?.let { intent.setData(it) }
                setResult(RESULT_OK, intent)
                finish()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropResult) {
        val error = result.error
        val crop = result.uriContent
        // Action 1 sends only the last path segment of the cropped URI to SaveProfilePhotoAction;
        // if the URI or that segment is null, no result is set here and the activity stays open.
        if (error == null && imageAction == 1) {
            if (crop != null) {
                crop.lastPathSegment?.let {
                    viewModel.viewModelScope.launch {
                        SaveProfilePhotoAction(viewModel,
                            this@EditImageActivity, it

                        )()
                    }
                }
            }

        } else if (error == null && imageAction == 2) {
            // Actions 2, 4 and 3 return the cropped URI as intent data, which is null when the
            // crop result carries no URI.
            val intent = Intent()
            intent.data = crop
            setResult(RESULT_OK, intent)
            finish()
        } else if (error == null && imageAction == 4) {
            val intent = Intent()
            intent.data = crop
            setResult(RESULT_OK, intent)
            finish()
        } else if (error == null && imageAction == 3) {
            val intent = Intent()
            intent.data = crop
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Any crop error, and any action other than 1 to 4, cancels.
            setResult(RESULT_CANCELED)
            finish()
        }

    }


    companion object {
        const val DEFAULT_FLAG = 0

    }

}
