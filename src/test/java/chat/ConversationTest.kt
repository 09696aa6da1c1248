/*
 * Checks the chat repository and the new-chat view model against the ClubServer backend under
 * Robolectric, resolving each from Koin's GlobalContext after signIn. Message pages come from
 * getLastMessages(sid, count, cursor): a null cursor asks for the newest page, and the id of a
 * page's first message asks for the page before it. Changes the app makes are confirmed by reading
 * ClubServer.data.chat() directly. Most results are cast straight to Resource.Success, so a
 * Failure shows up as a ClassCastException rather than an assertion message.
 */
package chat

import app.common.result.Resource
import app.repository.ChatRepository
import app.repository.ConversationActiveRepository
import backend.ClubServer
import backend.chat
import chat.viewmodels.ProfessionalForNewChatViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Opening a conversation reads its messages (and marks them read); a new chat starts with a professional picked by category. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    @Before
    fun setUp() {
        // Runs before every test method, so each test reaches the backend only after start() has
        // been called.
        ClubServer.start()
    }

    @Test
    fun openingAConversationReadsItsMessagesAndClearsTheUnreadMark() {
        signIn("ana@example.com", "ana12345")
        val chat = GlobalContext.get().get<ChatRepository>()
        // Asks for the two newest messages; passing null as the cursor means the page ends at the
        // latest message.
        val page = runBlocking { chat.getLastMessages("conv-101-201", 2, null) }
        // The assertion message carries the page and any Failure error, so a failed read shows its
        // cause in the test output.
        assertTrue("$page ${(page as? Resource.Failure)?.error}", page is Resource.Success)
        val conversation = (page as Resource.Success).data
        // Messages come oldest first: of the conversation's three messages, a page of two holds
        // the second and third.
        assertEquals(listOf("¡Muy bien, gracias!", "Perfecto, el jueves revisamos los pesos."), conversation.messages.map { it.body })
        // One older message is left for the next page
        assertEquals(1, conversation.nextPage)
        // The id of the page's first, oldest message is the cursor for the page before it; with a
        // size of 2, only one message is left, which matches nextPage 1.
        val older = runBlocking { chat.getLastMessages("conv-101-201", 2, conversation.messages.first().id) }
        assertEquals(1, (older as Resource.Success).data.messages.size)

        val active = GlobalContext.get().get<ConversationActiveRepository>()
        // After the read above, the single listed conversation must no longer carry isNewMessage,
        // so reading the messages is what clears the mark.
        val listed = runBlocking { active.fetchConversationsActive(networkActive = true) }
        assertFalse((listed as Resource.Success).data.single().isNewMessage)
    }

    @Test
    fun aFileSentInAConversationIsThereWhenItIsOpenedAgain() {
        signIn("ana@example.com", "ana12345")
        // Marta sends a file from her side of the chat service
        com.twilio.conversations.ConversationsClient.create(org.robolectric.RuntimeEnvironment.getApplication(), "chat-201-staff",
            com.twilio.conversations.ConversationsClient.Properties.newBuilder().createProperties(), com.twilio.conversations.CallbackListener { client ->
                client.getConversation("conv-101-201", com.twilio.conversations.CallbackListener {
                    // The professional's client attaches a PDF built from an in-memory stream, and
                    // the empty listener ignores the send result; the read below is made after
                    // this call returns.
                    it.prepareMessage().addMedia("plan".byteInputStream(), "application/pdf", "rutina.pdf", null).buildAndSend(com.twilio.conversations.CallbackListener { })
                })
            })
        // A page of one returns only the newest message, which must be the attachment just sent.
        val page = runBlocking { GlobalContext.get().get<ChatRepository>().getLastMessages("conv-101-201", 1, null) }
        assertEquals("rutina.pdf", (page as Resource.Success).data.messages.single().media.single().fileName)
    }

    @Test
    fun anotherMembersConversationCannotBeOpened() {
        signIn("luis@example.com", "luis12345")
        // The signed-in member is not part of this conversation, so the repository must answer
        // with Resource.Failure rather than an empty page.
        val page = runBlocking { GlobalContext.get().get<ChatRepository>().getLastMessages("conv-101-201", 10, null) }
        assertTrue(page is Resource.Failure)
    }

    @Test
    fun aNewChatStartsWithAProfessionalPickedByCategory() {
        // signIn returns the account, whose idUser is needed later to create the conversation.
        val account = signIn("luis@example.com", "luis12345")
        val categories = runBlocking { GlobalContext.get().get<ChatRepository>().getProfessionalCategories() }
        val nutrition = (categories as Resource.Success).data.first { it.name == "Nutricionistas" }
        // The category's staff list is handed to the view model as its Koin parameter.
        val viewModel = GlobalContext.get().get<ProfessionalForNewChatViewModel> { parametersOf(nutrition.staff) }

        // The lowercase query still matches the capitalised name, so the search ignores case.
        viewModel.searchProfessionals("elena")
        assertEquals(listOf("Elena Soto"), viewModel.professionalsLiveData.value!!.map { it.name })
        val professional = viewModel.professionalsLiveData.value!!.single()
        assertEquals("Nutricionistas", professional.category)

        // No conversation with her yet: the search succeeds with nothing to open
        viewModel.searchConversationWithStaff(professional.idUser)
        // searchResult is set later, so the test waits for any value before reading it.
        idleUntil { viewModel.searchResult.value != null }
        // Pair(true, null) means the lookup succeeded and found no conversation.
        assertEquals(Pair(true, null), viewModel.searchResult.value)

        // The result is a Pair of a success flag and the new conversation, read below once it is
        // set.
        viewModel.newConversationWithStaff(account.idUser, professional.idUser)
        idleUntil { viewModel.newConversationResult.value != null }
        val (created, conversation) = viewModel.newConversationResult.value!!
        assertTrue(created)
        assertEquals("Elena Soto", conversation!!.providerName)
        // Checks the server's own record, not only the view model's result.
        assertTrue(ClubServer.data.chat().conversations.any { it.member == 102 && it.staff == 203 })

        // Now the search finds it
        viewModel.searchConversationWithStaff(professional.idUser)
        // searchResult may still hold the earlier Pair(true, null), so the wait is for a non-null
        // second element, not for any value.
        idleUntil { viewModel.searchResult.value?.second != null }
        assertEquals(conversation.idConversation, viewModel.searchResult.value!!.second!!.idConversation)
    }
}
