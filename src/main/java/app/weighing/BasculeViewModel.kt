/*
 * Builds a body-scale session from the user's stored settings and passes its results on to
 * observers. The init block turns birthdate, height, gender and activity level into the integer
 * arguments the session takes, and registers this ViewModel as its listener. Each result then
 * comes back through onWeightResult as a one-shot event.
 */
package app.weighing

import android.app.Application
import androidx.lifecycle.ViewModel
import app.ble.BodyScaleSession
import app.ble.WeightResultListener
import app.connection.state.ConnectionState
import app.repository.health.BasculeConfigBuilder
import app.support.SingleLiveEvent
import com.zenretor.bhBodyComposition120.BhPeopleType
import com.zenretor.bhBodyComposition120.BhSex
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BasculeViewModel(basculeConfigRepository: BasculeConfigBuilder): ViewModel(), WeightResultListener {
    val measureEvents = SingleLiveEvent<Pair<ConnectionState, WeightData?>>()
    val bleManager: BodyScaleSession

    init {
        val basculeConfig = basculeConfigRepository.build()
        val dateOfBirth = basculeConfig.birthdate
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Returns null when the text does not match the pattern, which gives an age of 0 below.
        val date = dateOfBirth?.let { sdf.parse(it, ParsePosition(0)) }
        val currentTime = Date()
        // Age is whole years of 365 days, truncated. For example, 630,720,000 seconds is 7,300
        // days, which gives 20. A missing birthdate also gives 0.
        val edad = date?.let {
            val diff = (currentTime.time - it.time) / 1000
            (diff / 60 / 60 / 24 / 365).toInt()
        } ?: 0
        val height = basculeConfig.height.toInt()
        // Gender code 0 maps to MALE and any other code maps to FEMALE. The session receives the
        // enum ordinal, not the enum.
        val gender = if (basculeConfig.gender == 0) BhSex.MALE.ordinal else BhSex.FEMALE.ordinal
        val activityLevel = basculeConfigRepository.build().activityLevel
        // Activity levels 3 and 4 count as ATHLETE. Every other value, including out-of-range
        // ones, counts as NORMAL.
        val bodyType = if (activityLevel in 3..4) BhPeopleType.ATHLETE.ordinal else BhPeopleType.NORMAL.ordinal

        bleManager = BodyScaleSession(edad, height, gender, bodyType, this)
    }

    override fun onWeightResult(connectionState: ConnectionState, weightData: WeightData?) {
        // postValue lets the session report from a background thread.
        measureEvents.postValue(Pair(connectionState,weightData))
    }

    fun disconnect(application: Application) {
        bleManager.close(application)
    }
}
