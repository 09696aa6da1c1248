/*
 * Builds every root-scope definition registered in the Koin context the app starts, and collects
 * each one that throws or yields null. All failures are reported together in one message.
 * Definitions that read caller parameters get them from callerParameters, keyed by the
 * definition's class name. A local server, an online device and a stored member session are set up
 * first, because some constructors read them.
 */
package start

import backend.ClubServer
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import member.MemberSession
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every definition of every module that App starts Koin with can be built. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    // Definitions that take their first arguments from the caller (`params.get()`), as their screens pass them.
    private val callerParameters: Map<String, () -> ParametersHolder> = mapOf(
        "app.profile.progress.FitPermissionViewModel" to { parametersOf(androidx.fragment.app.Fragment()) },
        "chat.viewmodels.ConversationViewModel" to { parametersOf("1") },
        "chat.viewmodels.ProfessionalForNewChatViewModel" to { parametersOf(emptyList<Any>()) },
        "trainingsession.viewmodel.AddOrReplaceExerciseViewModel" to { parametersOf(ElementsToAddOrReplace()) },
        "workout.viewmodel.AddOrReplaceExerciseViewModel" to { parametersOf(0) },
        "workout.viewmodel.BookingWorkoutViewModel" to { parametersOf(AccessToWorkout(1, "1")) },
        "workout.viewmodel.CreateNewWorkoutViewModel" to { parametersOf("1") },
        "workout.viewmodel.ExerciseHistoricalViewModel" to { parametersOf("1") },
        "workout.viewmodel.DetailExerciseEditableViewModel" to { parametersOf(WorkoutExerciseItem()) },
        "workout.viewmodel.PreviewSelfAssignedWorkoutViewModel" to { parametersOf("1") },
        "workout.viewmodel.SaveToMyWorkoutsViewModel" to { parametersOf("1") },
        "workout.viewmodel.SelfAssignedDetailExerciseViewModel" to { parametersOf("1") },
        "workout.viewmodel.ReorderableWorkoutViewModel" to { parametersOf(com.zalnerix.common.entities.api.workout.WorkoutDataDto()) },
        "workout.viewmodel.SeeWorkoutViewModel" to { parametersOf("1") },
        "workout.viewmodel.SuperSerieViewModel" to { parametersOf(WorkoutSuperSerieItem()) },
        "workout.viewmodel.TimeControlViewModel" to { parametersOf(time.MutableTimeValue()) },
        "workout.viewmodel.WorkoutDetailsInCalendarViewModel" to { parametersOf("1") },
    )

    /**
     * Some definitions reach the server or check connectivity when they are built, so both are
     * prepared before any is resolved.
     */
    @Before
    fun setUp() {
        ClubServer.start()
        launcher.deviceOnline()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfAppsModulesResolves() {
        // Some view models read the signed-in member's stored settings when they are built.
        MemberSession(RuntimeEnvironment.getApplication(), "ana@example.com", "ana12345")
        // GlobalContext.get() throws if Koin was not started, so the test depends on the
        // application starting it.
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        // One definition can be registered under several keys, for example for secondary types, so
        // the list is deduplicated. Only root-scope definitions are kept, because scoped ones need
        // a scope that is open.
        val definitions: List<BeanDefinition<*>> = koin.instanceRegistry.instances.values
            .map { it.beanDefinition }
            .filter { it.scopeQualifier == root.scopeQualifier }
            .distinct()
        // A lower bound stops an empty or nearly empty registry from passing with nothing checked.
        assertTrue("App starts Koin with no definitions", definitions.size > 10)

        // mapNotNull keeps only the failure lines. A definition that builds returns null and drops
        // out.
        val failures = definitions.mapNotNull { definition ->
            val params = callerParameters[definition.primaryType.java.name]
            try {
                // When the map has an entry, its builder is wrapped as the parameters function, so
                // each resolution gets a new holder. Definitions without an entry get no
                // parameters.
                val instance: Any? = root.get(definition.primaryType, definition.qualifier, params?.let { p -> { p() } })
                // A definition that builds to null is reported like one that throws.
                if (instance == null) "${definition.primaryType.java.name}: null" else null
            } catch (e: Throwable) {
                var cause: Throwable = e
                // Koin wraps errors raised while building, so the walk goes to the innermost cause
                // to report the real error. The identity check ends the walk if a cause refers to
                // itself.
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "${definition.primaryType.java.name}: ${cause.javaClass.simpleName}: ${cause.message}"
            }
        }
        // One failure lists every definition that cannot be built, with a count out of the total,
        // instead of stopping at the first.
        if (failures.isNotEmpty()) fail("${failures.size} of ${definitions.size} definitions cannot be built:\n" + failures.joinToString("\n"))
    }
}
