package backend

import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test

class ClubServerTest {

    @Before
    fun setUp() {
        ClubServer.start(port = 18080)
        ClubServer.reset()
    }

    /** Robolectric tests load their own copy of the server, which must find the port free. */
    @After
    fun tearDown() = ClubServer.stop()

    private fun post(path: String, body: String, token: String = ""): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:18080/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-accesstoken", token)
        connection.outputStream.use { it.write(body.toByteArray()) }
        val code = connection.responseCode
        val stream = if (code < 400) connection.inputStream else connection.errorStream
        return code to (stream?.use { it.reader().readText() } ?: "")
    }

    @Test
    fun signInWithGoodPasswordGivesTheMembersCentres() {
        val (code, text) = post(
            "base_members/login_app_list?language_code=en",
            """{"username":"ana@example.com","password":"ana12345"}"""
        )
        assertEquals(200, code)
        val user = JsonParser.parseString(text).asJsonArray[0].asJsonObject
        assertEquals(101, user["idUser"].asInt)
        assertEquals(2, user["centers"].asJsonArray.size())
        assertTrue(user["token"].asString.isNotEmpty())
    }

    @Test
    fun signInWithWrongPasswordIsRefused() {
        val (code, text) = post(
            "base_members/login_app_list?language_code=en",
            """{"username":"ana@example.com","password":"wrong"}"""
        )
        assertEquals(401, code)
        val error = JsonParser.parseString(text).asJsonObject["errors"].asJsonArray[0].asJsonObject
        assertEquals(1, error["code"].asInt)
    }
}
