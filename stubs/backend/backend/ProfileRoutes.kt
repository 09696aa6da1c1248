// Stand-in for the club's REST server: the member's profile picture (upload of a base64 image, then the avatar set to it) and face photo, and the uploads served.
package backend

import java.util.Base64
import java.util.UUID

/** Keeps the request's base64 image as an upload and returns the stored file's name. */
private fun storeUpload(call: Call): String {
    val bytes = runCatching { Base64.getMimeDecoder().decode(call.required("base64")) }.getOrNull()
    if (bytes == null || bytes.isEmpty()) throw ApiError(400, 2, "The image is not valid base64")
    val name = "${UUID.randomUUID()}.jpg"
    call.data.uploads[name] = bytes
    return name
}

fun Routes.profileRoutes() {
    // ChangeProfileAvatarRepository: utilities_send_base64, SaveBase64Request(base64) -> the stored file's folder and name
    post("utilities_send_base64") { call ->
        call.member()
        val name = storeUpload(call)
        Reply.ok(Json.obj("folder" to "http://127.0.0.1:${ClubServer.port}/base/uploads/", "name" to name))
    }

    // FaceRecognitionRepository: face_recognition_save_facial_id, SaveBase64Request(base64) -> the URL of the member's
    // face photo (a JSON string), which the settings carry from then on as urlFacialRecognition
    post("face_recognition_save_facial_id") { call ->
        val member = call.member()
        val name = storeUpload(call)
        member.facialPhotoURL = "http://127.0.0.1:${ClubServer.port}/base/uploads/$name"
        Reply.ok(member.facialPhotoURL)
    }

    // An uploaded picture at the URL the uploads answer (the avatar, the face photo)
    get("uploads") { call -> Reply(200, null, bytes = call.data.uploads[call.arg(0)] ?: throw ApiError(404, 2, "No upload here")) }

    // ChangeProfileAvatarRepository: change_photo_avatar, ChangeProfileAvatar(urlPhoto) -> the member's new photo URL as value
    post("change_photo_avatar") { call ->
        val member = call.member()
        val url = call.required("urlPhoto")
        if (call.data.uploads.keys.none { url.endsWith("/$it") }) throw ApiError(404, 2, "No uploaded image at $url")
        member.photoURL = url
        Reply.ok(Json.obj("value" to url))
    }
}
