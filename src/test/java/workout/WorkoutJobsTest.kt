package workout

import android.app.Application
import app.common.result.Resource
import app.workout.network.WorkoutApi
import backend.ClubServer
import backend.WorkoutState
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import kotlinx.coroutines.runBlocking
import member.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.ExercisesBankCache
import repository.workout.ExercisesBankRepository
import repository.workout.ExercisesBankSettings
import repository.workout.WorkoutV2Repository
import retrofit2.HttpException
import usecase.SuperSerieUseCase
import usecase.WorkoutSaveableManager

/** Workouts through the app's repositories, item-list use case and session store, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutJobsTest {

    /**
     * This is assigned in setUp, so anything that touches api or repository must run after it.
     */
    private lateinit var api: WorkoutApi
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so every access builds a new repository over the current api.
     */
    private val repository get() = WorkoutV2Repository(context, api)
    private val useCase = SuperSerieUseCase()

    @Before
    fun setUp() {
        // The server is started before the session is created, because every repository call in
        // these tests goes through the API this session returns.
        ClubServer.start()
        api = MemberSession(context, "ana@example.com", "ana12345").api()
    }

    /**
     * This fetches the bank with a null version, checks the status code and returns the lists
     * split by exercise type. Three tests share it.
     */
    private fun bank(): ExercisesFilterBank = runBlocking {
        val cache = ExercisesBankCache(context)
        val result = ExercisesBankRepository(context, api, ExercisesBankSettings(cache), cache).getExercisesVersion(null)
        // The cast to Success makes any Failure throw and fail the test. The pair is destructured
        // into the status code and the filtered bank.
        val (code, filtered) = (result as Resource.Success).data
        assertEquals(200, code)
        filtered
    }

    @Test
    fun theGymsWorkoutsAndRoutinesAreListed() = runBlocking {
        val workouts = (repository.getSelfAssignedWorkoutList() as Resource.Success).data
        assertEquals(listOf("Full body beginner", "Cardio intervals"), workouts.workouts.map { it.name })
        assertTrue(workouts.myWorkouts.isEmpty())
        val routines = (repository.getSelfAssignedRoutineList() as Resource.Success).data.routines
        assertEquals(listOf("Lose weight"), routines.keys.map { it.name })
        assertEquals("Lose weight - week 1", routines.values.single().single().name)
        val tags = (repository.getTagsList() as Resource.Success).data
        assertTrue(tags.any { it.name == "Strength" })
    }

    @Test
    fun theExerciseBankIsSplitByTypeAndKeptOnTheDevice() {
        val filtered = bank()
        assertEquals(listOf("Jumping jacks"), filtered.listExercisesWarmup.map { it.title })
        assertEquals(3, filtered.listExercisesIsolation.size)
        assertEquals(listOf("Squat", "Bench press"), filtered.listExercisesCompound.map { it.title })
        assertEquals(2, filtered.listExercisesCardio.size)
        val cache = ExercisesBankCache(context)
        // The fetch leaves version 3 stored under the cache's key. A result of 0 would mean
        // nothing was stored.
        assertEquals(3, cache.preferences.getInt(cache.versionKey, 0))
    }

    @Test
    fun aCreatedWorkoutIsEditedAndRecordedOnTheServer() = runBlocking {
        val bank = bank()
        // add three exercises, group the last two into a super series, reorder and delete
        var items: List<WorkoutItem> = useCase.createBlock("Main block", emptyList())
        items = useCase.addExercises(bank.listExercisesCompound + bank.listExercisesIsolation.take(2), items)
        assertEquals(listOf(1, 2, 3, 4, 5), items.map { it.order })
        // The first two exercises are dropped, leaving the two isolation exercises, which become
        // the super series.
        val pair = items.filterIsInstance<WorkoutExerciseItem>().drop(2)
        items = useCase.createSuperSerie("Superset 1", pair, items)
        val superSerie = items.single { it is WorkoutSuperSerieItem } as WorkoutSuperSerieItem
        assertEquals(WorkoutItemType.EXERCISE_IN_SUPERSERIE, superSerie.exercises.first().type)
        // Four items remain: the block, the two compound exercises and the super series, which
        // holds the two exercises it grouped.
        assertEquals(4, items.size)
        // The item at index 3, the super series, is moved to index 1, just after the block.
        items = useCase.reorderItems(listOf(items[0], items[3], items[1], items[2]), items)
        assertTrue(items[1] is WorkoutSuperSerieItem)
        items = useCase.removeItem(3, items)
        // series: 10 reps at 60 kg on the squat
        val squat = items.filterIsInstance<WorkoutExerciseItem>().single()
        squat.series[0].volumenType = WorkoutVolumenType.REPETITIONS
        squat.series[0].volumenValue = "10"
        squat.series[0].intensityValue = "60"
        // The series are changed in place first, then the item is passed with its rest time
        // changed to 90.
        items = useCase.updateExercise(squat.copy(restTime = 90), items)

        // Of these arguments, the name and the 7 (stored as the rating) are checked below. The
        // call returns the id of the new record.
        val id = (repository.finishBookingWorkout(null, "Leg day", null, 45, null, 7, items) as Resource.Success).data
        val stored = WorkoutState.of(ClubServer.data).records.single { it.id == id }
        assertEquals("Leg day", stored.name)
        assertEquals(7, stored.rating)
        val blocks = stored.details.map { it.asJsonObject }
        // The types follow the list's final order: the block, then the super series, then the
        // remaining exercise. That is why the third entry carries the rest time and the series.
        assertEquals(listOf(0, 2, 1), blocks.map { it["type"].asInt })
        assertEquals(90, blocks[2]["restTime"].asInt)
        assertEquals("60", blocks[2]["series"].asJsonArray[0].asJsonObject["intensityValue"].asString)
        assertEquals(2, blocks[1]["exercises"].asJsonArray.size())
    }

    @Test
    fun theServerRefusesAnEmptyWorkoutOrANegativeLoad() = runBlocking {
        val empty = repository.finishBookingWorkout(null, "Nothing", null, null, null, null, listOf())
        // An empty item list is refused with status 400, surfaced as an HttpException inside
        // Failure.
        assertEquals(400, ((empty as Resource.Failure).error as HttpException).code())

        val exercise = useCase.toWorkoutExercise(bank().listExercisesCompound.first())
        // One exercise with a negative intensity on its first series is enough for the server to
        // reject the whole workout.
        exercise.series[0].intensityValue = "-5"
        val negative = repository.finishBookingWorkout(null, "Bad load", null, null, null, null, listOf(exercise))
        val error = (negative as Resource.Failure).error as HttpException
        assertEquals(400, error.code())
        // The refusal is told apart from the empty-list case by the code 8012 in the error body.
        assertTrue(error.response()!!.errorBody()!!.string().contains("8012"))
    }

    @Test
    fun anOpenSessionIsKeptOnTheDeviceUntilCleared() {
        val manager = WorkoutSaveableManager(context)
        // Nothing is stored before the first save, so the read returns null.
        assertNull(manager.getWorkoutAndFilled())
        val exercises = useCase.addExercises(bank().listExercisesCardio, emptyList())
        // Only the first cardio exercise, found by its order, is marked; the other keeps PENDING,
        // as the restored states show.
        val marked = useCase.updateExerciseState(StateExercise.COMPLETED, exercises[0].order, exercises, null)
        manager.saveWorkoutData(WorkoutUiData(name = "Cardio", isFavorite = true, details = ArrayList(marked)))

        val restored = manager.getWorkoutAndFilled()!!
        assertEquals("Cardio", restored.name)
        assertTrue(restored.isFavorite)
        val states = restored.details.map { (it as WorkoutExerciseItem).state }
        assertEquals(listOf(StateExercise.COMPLETED, StateExercise.PENDING), states)
        // Clearing removes the stored session, so the next read returns null again.
        manager.clearWorkout()
        assertNull(manager.getWorkoutAndFilled())
    }
}
