package app.healthtest.adapters

import android.view.View
import app.testdata.HeaderTestData
import app.testdata.TabHeaderTestData

/** The header's left arrow of a tabbed health test card: closes the test (the listener's confirm). */
class MeasurementsHeaderLeftListener(private val headerData: TabHeaderTestData<*>, private val kind: Int = 1) : View.OnClickListener {
    override fun onClick(v: View?) = headerData.listener.onConfirm()
}

/** The header's right arrow of a tabbed health test card: the listener's dismiss (opens the settings). */
class MeasurementsHeaderRightListener(private val headerData: TabHeaderTestData<*>, private val kind: Int = 2) : View.OnClickListener {
    override fun onClick(v: View?) = headerData.listener.onDismiss()
}

/** The blood pressure card's left arrow: closes the test. */
class BloodPressureHeaderLeftListener(private val headerData: HeaderTestData) : View.OnClickListener {
    override fun onClick(v: View?) = headerData.listener.onConfirm()
}

/** The blood pressure card's right arrow: the listener's dismiss. */
class BloodPressureHeaderRightListener(private val headerData: HeaderTestData) : View.OnClickListener {
    override fun onClick(v: View?) = headerData.listener.onDismiss()
}
