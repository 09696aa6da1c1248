/*
 * Drives the scale profile fragment inside a bare Robolectric activity and checks what it shows
 * and what reaches the local server's member record. Each test signs in, opens the fragment
 * through openScaleSettings, fills fields or picks list items, and presses save. The first and
 * third tests then poll the server record while idling the main looper, until the expected change
 * lands or ten seconds pass. The second test checks that the server height stays at its stored 165
 * when the fragment refuses a save.
 */
package scale

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.preferences.SettingsPreferences
import backend.ClubServer
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.settings.ui.BasculeConfigFragment
import member.signInThroughApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

/** The scale profile settings: the stored profile is shown, and the activity level and gender chosen from its lists are saved on the server; a height the scale cannot take is refused. */
@RunWith(RobolectricTestRunner::class)
class BasculeConfigTest {

    /** The scale profile settings, shown in an activity of their own. */
    private fun openScaleSettings(): BasculeConfigFragment {
        // The activity is built through setup(), so it is already resumed and can take a content
        // view and a fragment transaction.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The container needs an id, because the transaction below adds the fragment into the view
        // with that id.
        val container = FrameLayout(activity).apply { id = 0x7f0f0003 }
        activity.setContentView(container)
        val fragment = BasculeConfigFragment()
        // commitNow runs the transaction before returning, so the fragment's view exists and its
        // fields are filled when the caller looks them up.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return fragment
    }

    @Test
    fun theStoredProfileIsShownAndTheChosenLevelAndGenderAreKept() {
        val account = signInThroughApp()
        val fragment = openScaleSettings()
        val activity = fragment.requireActivity()

        val save = activity.findViewById<Button>(R.id.btn_settings_bascule_save_data_access)
        // The stored birth date is shown day first, with slashes.
        assertEquals("12/04/1990", activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_date_information).text.toString())
        // Ana's stored gender is shown; she has no activity level yet, so saving stays off until she picks one.
        val gender = activity.findViewById<AutoCompleteTextView>(R.id.spinner_gender)
        assertEquals(activity.getString(R.string.txt_female_gender), gender.text.toString())
        assertFalse(save.isEnabled)

        // The birth date field opens a date picker on the stored date; the date picked is shown in the centre's format.
        val birthdate = activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_date_information)
        birthdate.performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 3 is April and matches the 04 shown in the
        // field above.
        assertEquals(listOf(1990, 3, 12), picker.datePicker.let { listOf(it.year, it.month, it.dayOfMonth) })
        // Zero-based month 5 is June, so the field must show 06 after the positive button is
        // pressed.
        picker.updateDate(1985, 5, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the callbacks the dialog posted, so the field is updated
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("20/06/1985", birthdate.text.toString())

        val level = activity.findViewById<AutoCompleteTextView>(R.id.spinner_activity_level)
        // Calling the listener directly stands in for a tap on the dropdown. The asserts below tie
        // list position 1 to a stored activity level of 2.
        level.onItemClickListener.onItemClick(null, level, 1, 0L)
        gender.onItemClickListener.onItemClick(null, gender, 0, 0L)
        assertTrue(save.isEnabled)
        save.performClick()

        // The record is fetched once. The loop below then rereads fields of this same reference,
        // so it only ends early if the server changes that object.
        val member = ClubServer.data.member(account.idUser)!!
        // One ten-second deadline is shared by both waits. If it runs out, the loops just stop and
        // the assertions report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass drains the main looper and sleeps 20 ms, so that work finishing off the main
        // thread can post its result.
        while (member.gender != 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, member.activityLevel)
        assertEquals(0, member.gender)
        // The server keeps the birth date year first with dashes, so the picked day 20, month 06,
        // year 1985 becomes 1985-06-20.
        assertEquals("1985-06-20", member.birthday)
        // Saving shows a loading overlay. The test also requires it to be hidden again once the
        // save completes.
        while (activity.findViewById<FrameLayout>(R.id.frame_loading).visibility != android.view.View.GONE &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(android.view.View.GONE, activity.findViewById<FrameLayout>(R.id.frame_loading).visibility)
    }

    @Test
    fun aHeightTheScaleCannotTakeIsRefusedWithItsBounds() {
        val account = signInThroughApp()
        val fragment = openScaleSettings()
        val activity = fragment.requireActivity()

        // A height of 60 is below the lower bound of 100 that the dialog message names.
        activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_height_internacional_information).setText("60")
        val level = activity.findViewById<AutoCompleteTextView>(R.id.spinner_activity_level)
        level.onItemClickListener.onItemClick(null, level, 1, 0L)
        val save = activity.findViewById<Button>(R.id.btn_settings_bascule_save_data_access)
        // Save is enabled here even though the height is out of range, so the bounds are checked
        // only when save is pressed.
        assertTrue(save.isEnabled)
        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The refusal appears as a child dialog fragment under this tag. The !! fails the test if
        // it is absent.
        val dialog = fragment.childFragmentManager.findFragmentByTag("HEIGHT_DIALOG_OBLIGATION")!!.requireView()
        assertEquals(activity.getString(R.string.txt_bascule_height_message, 100, 290), dialog.findViewById<android.widget.TextView>(R.id.dialog_message).text.toString())
        dialog.findViewById<android.view.View>(R.id.btn_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing accept must remove the dialog fragment, not just hide it.
        assertEquals(null, fragment.childFragmentManager.findFragmentByTag("HEIGHT_DIALOG_OBLIGATION"))
        // The server height is still the stored 165, so nothing was sent. A delta of 0.0 makes the
        // comparison exact.
        assertEquals(165.0, ClubServer.data.member(account.idUser)!!.height, 0.0)

        // Without a birth date the profile is not saved, and the date is asked for.
        activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_height_internacional_information).setText("170")
        val birthdate = activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_date_information)
        // The height is now valid, so the empty birth date is the only reason left to refuse the
        // save.
        birthdate.setText("")
        save.performClick()
        // The refusal shows as an error on the field itself, not as a dialog.
        assertEquals(activity.getString(R.string.txt_date_of_birthday_question), birthdate.error.toString())
        // The server still holds 165, not the 170 typed above.
        assertEquals(165.0, ClubServer.data.member(account.idUser)!!.height, 0.0)
    }

    @Test
    fun inFeetAndInchesFiveFootNineIsSavedAsCentimetres() {
        val account = signInThroughApp()
        // Units in feet and inches.
        val preferences = SettingsPreferences(RuntimeEnvironment.getApplication())
        // The regional settings are read as JSON from preferences, the length unit is switched to
        // feet, and the result is written back. This must happen before the fragment opens, so
        // that it builds its feet and inches fields.
        val settings = JsonParser.parseString(preferences.settings).asJsonObject
        settings.getAsJsonObject("regionalConfiguration").addProperty("centimetersText", "ft")
        preferences.settings = settings.toString()
        val activity = openScaleSettings().requireActivity()

        activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_height_feet_information).setText("5")
        activity.findViewById<TextInputEditText>(R.id.et_settings_bascule_height_inches_information).setText("9")
        val level = activity.findViewById<AutoCompleteTextView>(R.id.spinner_activity_level)
        level.onItemClickListener.onItemClick(null, level, 1, 0L)
        activity.findViewById<Button>(R.id.btn_settings_bascule_save_data_access).performClick()

        // 5 ft 9 in is 175.26 cm, rounded up.
        val member = ClubServer.data.member(account.idUser)!!
        val deadline = System.currentTimeMillis() + 10_000
        // The loop waits for the height to move off its stored 165.0.
        while (member.height == 165.0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // 5 × 30.48 + 9 × 2.54 = 152.4 + 22.86 = 175.26, which rounds up to 176.
        assertEquals(176.0, member.height, 0.0)
    }
}
