/*
 * Retrofit endpoints for health test data. Each takes its full URL from the caller rather than a
 * fixed path, so one interface serves any route the caller builds. Reads return a Deferred of the
 * parsed result type, while deleteTest returns only the HTTP response. Three methods share the
 * DownloadTestData result type.
 */
package app.api2

import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsListData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Url

interface HealthTestApi {

    @GET
    fun getDownloadTest(
        @Url getUrl: String,
    ): Deferred<DownloadTestData>

    @GET
    fun getParq11Test(
        @Url getUrl: String,
    ): Deferred<PARQ11TestData>

    /**
     * Same signature as getDownloadTest; only the URL the caller passes tells the two apart.
     */
    @GET
    fun getDownloadTestAlt(
        @Url getUrl: String,
    ): Deferred<DownloadTestData>

    @GET
    fun getRockportTest(
        @Url getUrl: String,
    ): Deferred<RockportTestData>

    @GET
    fun getDownloadTestOther(
        @Url getUrl: String,
    ): Deferred<DownloadTestData>

    @GET
    fun getVo2Test(
        @Url getUrl: String,
    ): Deferred<V02TestData>

    /**
     * Response<Unit> lets the caller check the status code of the deletion without converting a
     * body.
     */
    @DELETE
    fun deleteTest(
        @Url getUrl: String,
    ): Deferred<Response<Unit>>

    @GET
    fun getStrengthTest(
        @Url getUrl: String,
    ): Deferred<StrengthTestData>

    @GET
    fun getWeightHistory(
        @Url getUrl: String,
    ): Deferred<WeightHistory>

    @GET
    fun getCooperTest(
        @Url getUrl: String,
    ): Deferred<CooperTestData>

    /**
     * Returns the list wrapper MeasurementsListData rather than a single test record.
     */
    @GET
    fun getMeasurements(
        @Url getUrl: String,
    ): Deferred<MeasurementsListData>

    @GET
    fun getFlexibilityTest(
        @Url getUrl: String,
    ): Deferred<FlexibilityTestData>

    @GET
    fun getBloodPressureTest(
        @Url getUrl: String,
    ): Deferred<BloodPressureTestData>
}
