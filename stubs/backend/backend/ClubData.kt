// Stand-in for the club's REST server: the in-memory state (members, centres, sessions, sent mail), loaded from seed.json.
package backend

import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.util.UUID

class Member(
    var idUser: Int = 0,
    var email: String = "",
    var password: String = "",
    var name: String = "",
    var lastname: String = "",
    var photoURL: String = "",
    var facialPhotoURL: String? = null,
    var phone: String = "",
    var dni: String = "",
    var birthday: String = "",
    var gender: Int = 0,
    var height: Double = 0.0,
    var activityLevel: Int = 0,
    var matricula: Long = 0,
    var idLanguage: Int = 1,
    var centers: MutableList<Int> = mutableListOf(),
    var active: Boolean = true,
    var emailVerified: Boolean = true,
    var acceptedLOPD: Boolean = true,
    var temporalPassword: Boolean = false,
    var answeredOnBoarding: Boolean = true,
    var pushNotifications: Boolean = true,
    var pushDevices: MutableList<String> = mutableListOf(),
)

class Center(
    var id: Int = 0,
    var name: String = "",
    var publicToken: String = "",
    var publicLOPDUrl: String = "",
    var signUpOpen: Boolean = true,
    var activeOnBoarding: Boolean = false,
    var regionalConfiguration: JsonObject = JsonObject(),
    var contact: JsonObject = JsonObject(),
    /** The centre's own permissions, over the settings template's. */
    var centerPermission: JsonObject = JsonObject(),
)

/** A weekly class of a centre; each date it falls on is one session (see ClubData.sessionId). */
class ClassTemplate(
    var id: Int = 0,
    var center: Int = 0,
    var dayOfWeek: Int = 1,
    var timeStart: String = "",
    var timeEnd: String = "",
    var capacity: Int = 0,
    var room: String = "",
    var level: String = "",
    var activity: JsonObject = JsonObject(),
    var staff: JsonObject = JsonObject(),
    /** A streamed class's broadcast address; a class with a workout, the workout the member does in it. */
    var urlStreaming: String = "",
    var idWorkout: String? = null,
) {
    /** dayOfWeek 1 (Monday) to 7, or 0 for every day. */
    fun fallsOn(date: LocalDate) = dayOfWeek == 0 || dayOfWeek == date.dayOfWeek.value
}

class Language(var id: Int = 0, var codeLanguage: String = "", var languageName: String = "")

class Mail(val to: String, val subject: String, val text: String)

class Seed(
    var languages: List<Language> = emptyList(),
    var centers: List<Center> = emptyList(),
    var members: List<Member> = emptyList(),
    var classes: List<ClassTemplate> = emptyList(),
    var settings: JsonObject = JsonObject(),
)

class ClubData(seed: Seed) {
    val languages = seed.languages
    val centers = seed.centers.toMutableList()
    val members = seed.members.toMutableList()
    val settingsTemplate: JsonObject = seed.settings
    val classes = seed.classes
    /** Session id -> ids of the members booked, in booking order. */
    val bookings = HashMap<Int, MutableList<Int>>()
    /** Session token -> member id. */
    val sessions = LinkedHashMap<String, Int>()
    /** Mail the server "sent" (verification links, temporary passwords), newest last. */
    val outbox = mutableListOf<Mail>()
    /** E-mail verification code -> member id. */
    val verifyCodes = HashMap<String, Int>()
    /** Uploaded files (utilities_send_base64): name -> bytes. */
    val uploads = HashMap<String, ByteArray>()

    fun center(id: Int) = centers.firstOrNull { it.id == id }
    fun member(id: Int) = members.firstOrNull { it.idUser == id }
    fun membersByEmail(email: String) = members.filter { it.email.equals(email.trim(), ignoreCase = true) }
    fun memberByToken(token: String) = sessions[token]?.let { member(it) }
    fun language(id: Int) = languages.firstOrNull { it.id == id } ?: languages.first()

    fun openSession(member: Member): String = UUID.randomUUID().toString().also { sessions[it] = member.idUser }

    /** The session token a member already has, or a new one. */
    fun tokenOf(member: Member): String =
        sessions.entries.firstOrNull { it.value == member.idUser }?.key ?: openSession(member)

    /** The session of [template] on [date]: (days since 2020-01-01) * 100 + template id, so it reads back. */
    fun sessionId(template: ClassTemplate, date: LocalDate) = (date.toEpochDay() - EPOCH).toInt() * 100 + template.id

    fun session(id: Int): Pair<ClassTemplate, LocalDate>? {
        val template = classes.firstOrNull { it.id == id % 100 } ?: return null
        val date = LocalDate.ofEpochDay(EPOCH + id / 100)
        return if (template.fallsOn(date)) template to date else null
    }

    fun nextMemberId() = (members.maxOfOrNull { it.idUser } ?: 0) + 1

    companion object {
        private val EPOCH = LocalDate.of(2020, 1, 1).toEpochDay()
        private const val SEED = "backend/seed.json"

        /** seed.json from the classpath, else beside the sources (stubs/backend/backend), else -Dbackend.seed. */
        fun load(): ClubData {
            val text = System.getProperty("backend.seed")?.let { File(it).readText() }
                ?: ClubData::class.java.classLoader.getResourceAsStream(SEED)?.use { it.reader().readText() }
                ?: File("stubs/backend/$SEED").takeIf { it.exists() }?.readText()
                ?: error("backend seed not found: $SEED")
            return ClubData(Json.gson.fromJson(text, Seed::class.java))
        }
    }
}
