package start

import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
        "chat.viewmodels.ConversationViewModel" to { parametersOf("1") },
        "chat.viewmodels.ProfessionalForNewChatViewModel" to { parametersOf(emptyList<Any>()) },
        "trainingsession.viewmodel.AddOrReplaceExerciseViewModel" to { parametersOf(ElementsToAddOrReplace()) },
    )

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfAppsModulesResolves() {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val definitions: List<BeanDefinition<*>> = koin.instanceRegistry.instances.values
            .map { it.beanDefinition }
            .filter { it.scopeQualifier == root.scopeQualifier }
            .distinct()
        assertTrue("App starts Koin with no definitions", definitions.size > 10)

        val failures = definitions.mapNotNull { definition ->
            val params = callerParameters[definition.primaryType.java.name]
            try {
                val instance: Any? = root.get(definition.primaryType, definition.qualifier, params?.let { p -> { p() } })
                if (instance == null) "${definition.primaryType.java.name}: null" else null
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "${definition.primaryType.java.name}: ${cause.javaClass.simpleName}: ${cause.message}"
            }
        }
        if (failures.isNotEmpty()) fail("${failures.size} of ${definitions.size} definitions cannot be built:\n" + failures.joinToString("\n"))
    }
}
