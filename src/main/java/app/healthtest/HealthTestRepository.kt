/*
 * Fetches one member's health test results from the members API and turns every outcome into a
 * Resource value. Each method builds its URL by joining the base URL from getUrl with a formatted
 * endpoint string resource. It then suspends on the matching HealthTestApi call. It returns
 * Resource.Success with the body, or Resource.Failure when anything is thrown, so callers branch
 * on the result instead of catching. The repository keeps no mutable state, so the calls are
 * independent and can run in any order. getMeasurementsTest is the only method that reshapes the
 * data: it regroups the measurements by body part id.
 */
package app.healthtest

import android.content.Context
import app.api2.HealthTestApi
import app.common.result.Resource
import app.common.getBaseUrl as getUrl
import app.preferences.InfoMessagePreferences
import app.support.BodyPartIds
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.BloodPressureTestData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightHistory
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import retrofit2.HttpException

/**
 * Context is needed only to resolve string resources and the base URL. The API does the network
 * work.
 */
class HealthTestRepository(
	private val context: Context,
	val infoMessagePreferences: InfoMessagePreferences,
	private val healthTestApi: HealthTestApi,
) {
	suspend fun getBloodPressureTest(memberId: Int): Resource<BloodPressureTestData> {
		// The try is an expression, so its value is whichever branch finishes. HttpException is
		// listed before Exception because it is a subclass; the other order would leave this
		// branch unreachable. Both branches currently build the same Failure.
		return try {
			// getString fills the endpoint resource's format placeholders with memberId. The
			// result is appended directly to the base URL, so any separator between them has to
			// come from the resources.
			val url =
				context.getUrl(R.string.url_base_members,) + context.getString(R.string.endpoint_get_bloodpressure_test, memberId)
			val response =
				healthTestApi.getBloodPressureTest(url,).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			// Failure carries null as its first argument and keeps the exception as its second.
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getCooperTest(memberId: Int): Resource<CooperTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_cooper_test, memberId)
			val response =
				healthTestApi.getCooperTest(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getFlexibilityTest(memberId: Int): Resource<FlexibilityTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_flexibility_test, memberId)
			val response =
				healthTestApi.getFlexibilityTest(url).await()

			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	/**
	 * The result maps a body part id to every measurement for that part, instead of returning the
	 * API's flat list.
	 */
	suspend fun getMeasurementsTest(memberId: Int): Resource<Map<Int, ArrayList<MeasurementsDataItem>>> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_measurements_test, memberId,)
			val response =
				healthTestApi.getMeasurements(url).await()

			// Groups the measurements by the id mapped from their body part
			val responseOrganized: MutableMap<Int, ArrayList<MeasurementsDataItem>> =
				mutableMapOf()
			// Traced case: items a, b and c whose body parts map to ids 1, 2 and 1 give {1: [a,
			// c], 2: [b]}. Within each list, items keep the order they had in the response.
			response.forEach { measurement ->
				if (responseOrganized.containsKey(BodyPartIds.type_map[measurement.bodyPart]) == true) {
					// The safe call never skips here, because containsKey has just confirmed that
					// the key has a list.
					responseOrganized[BodyPartIds.type_map[measurement.bodyPart]]?.add(measurement)
				} else {
					// The first measurement for an id starts that id's list.
					responseOrganized[BodyPartIds.type_map[measurement.bodyPart]] =
						arrayListOf(measurement)
				}
			}

			// An empty response gives an empty map wrapped in Success, not a Failure.
			Resource.Success(data = responseOrganized)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	/**
	 * Microfit, nutritional analysis and tracing all return DownloadTestData. Each one uses a
	 * different HealthTestApi method, so swapping them changes which request is made.
	 */
	suspend fun getMicrofitTest(memberId: Int): Resource<DownloadTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_microfit_test, memberId)
			val response =
				healthTestApi.getDownloadTestOther(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getNutritionalAnalysisTest(
		memberId: Int,
	): Resource<DownloadTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_nutritional_analysis_test, memberId)
			val response =
				healthTestApi.getDownloadTestAlt(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}

	}

	suspend fun getParQ11Test(memberId: Int): Resource<PARQ11TestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members, ) + context.getString(R.string.endpoint_get_parq_11_test, memberId)
			val response =
				healthTestApi.getParq11Test(url).await()

			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getRockportTest(memberId: Int): Resource<RockportTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_rockport_test, memberId)
			val response =
				healthTestApi.getRockportTest(url).await()

			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getStrengthTest(memberId: Int): Resource<StrengthTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_strength_test, memberId)
			val response =
				healthTestApi.getStrengthTest(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e,)
		}
	}

	suspend fun getTracingTest(memberId: Int): Resource<DownloadTestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_tracing_test, memberId)
			val response =
				healthTestApi.getDownloadTest(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	suspend fun getV02Test(memberId: Int): Resource<V02TestData> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_v02_test, memberId)
			val response =
				healthTestApi.getVo2Test(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}

	/**
	 * memberId and weightId fill the endpoint's placeholders in that order.
	 */
	suspend fun getWeigingHistory(memberId: Int, weightId: Int): Resource<WeightHistory> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_get_weight_history, memberId, weightId)
			val response =
				healthTestApi.getWeightHistory(url).await()
			Resource.Success(data = response)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}

	}

	/**
	 * Success carries Unit, so it signals only that the delete call finished without throwing.
	 */
	suspend fun removeHistoryWeight(memberId: Int, weightId: Int): Resource<Unit> {
		return try {
			val url =
				context.getUrl(R.string.url_base_members) + context.getString(R.string.endpoint_remove_history_weight, memberId, weightId)
			// Any response body is discarded; only whether await throws decides the result.
			healthTestApi.deleteTest(url).await()
			Resource.Success(data = Unit)
		} catch (e: HttpException,) {
			Resource.Failure(null, e)
		} catch (e: Exception,) {
			Resource.Failure(null, e)
		}
	}
}
