/*
 * Signs ana in with signInThroughApp and calls the ChangePasswordRepository from App's Koin twice.
 * A wrong old password must get a quoted false and the right one a quoted true, after which the
 * server holds the new password for member 101.
 */
package member

import app.common.result.Resource
import app.repository.ChangePasswordRepository
import backend.ClubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The settings' password change, through App's repository: only the right old password lets a new one in. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {

    @Test
    fun passwordChangesOnlyWithTheRightOldOne() = runBlocking {
        signInThroughApp()
        val passwords = GlobalContext.get().get<ChangePasswordRepository>()
        // Resource.Success only means that the call went through. Whether the change was accepted
        // lies in the nested d.d string.
        assertTrue((passwords.changePassword("nope", "nueva123") as Resource.Success).data.d.d.contains("\"false\""))
        assertTrue((passwords.changePassword("ana12345", "nueva123") as Resource.Success).data.d.d.contains("\"true\""))
        assertEquals("nueva123", ClubServer.data.member(101)!!.password)
    }
}
