/*
 * Tests guest login. The page's guestLogin request yields a token that is saved in TokenStore and
 * sent as Authorization on later requests, but not on the login request itself. A rejected login
 * or an unreachable server returns "" and keeps the old token. The request's signature is RSA over
 * an MD5 hex string, and each login status maps to a UserType. RecordingRsa is installed as the
 * first JCE provider so the test can see what was passed into RSA encryption.
 */
package app.user.api

import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import app.bridge.BridgeMessageHandler
import app.bridge.BridgeState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welvitra.come.MainActivity
import com.welvitra.come.model.BridgeMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import storage.AppStorage
import unnamed.awaitStartWork
import unnamed.freshStart
import java.security.AlgorithmParameters
import java.security.Key
import java.security.MessageDigest
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.CipherSpi

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    @Before
    fun start() = freshStart()

    /** The bridge's guestLogin handler, called as the bridge calls it. */
    private fun guestLogin(): Any? = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppStorage.init(app)
        BridgeMessageHandler.GuestLogin(BridgeState(app, CoroutineScope(Dispatchers.IO)))
            .invoke(null, BridgeMessage("1", "request", "guestLogin"))
    }

    @Test
    fun pageGuestLoginGivesATokenThatLaterRequestsCarryButTheLoginDoesNot() {
        // Runs the full path: a launched activity, the page interface and an evaluated reply.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun find(view: android.view.View): WebView? = when (view) {
            is WebView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Idles the main looper every 20 ms for up to 10 seconds. It does not fail on timeout; the
        // assertions that follow do.
        fun settleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        settleUntil { find(activity.window.decorView) != null }
        activity.awaitStartWork()
        val page = shadowOf(find(activity.window.decorView)!!)
        val bridge = page.getJavascriptInterface("comeAppWebView")
        val post = bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
        // Posts a request with id "<action>-1" and waits until the last evaluated script replies
        // to that id; the JSON between "{ data: " and " });" is the message.
        fun ask(action: String): JsonObject {
            post.invoke(bridge, """{"id":"$action-1","type":"request","action":"$action"}""")
            settleUntil { page.lastEvaluatedJavascript?.contains("\"replyTo\":\"$action-1\"") == true }
            val data = page.lastEvaluatedJavascript.substringAfter("{ data: ").substringBefore(" });")
            return JsonParser.parseString(data).asJsonObject
        }
        // An earlier token, so the test can show that login replaces it and that the login request
        // does not carry it.
        TokenStore.accessToken = "old-token"

        val token = ask("guestLogin").get("payload").asString
        assertTrue(token, token.startsWith("tk-"))
        assertEquals(token, TokenStore.accessToken)
        assertEquals(1, ask("getUserType").get("payload").asInt)
        runBlocking { UserApi.bindFcmToken("fcm-1") }
        // The bind request's Authorization is the token itself, with no prefix; the login request
        // has no Authorization at all.
        assertEquals(token, StandInServer.received("/fcmToken/bind").last().authorization)
        assertNull(StandInServer.received("/guest/login").single().authorization)
    }

    @Test
    fun rejectedLoginOrServerDownKeepsTheOldTokenWithoutACrash() {
        // A rejected login returns "" and keeps the old token.
        AppIdentity.deviceId = "AbC"
        TokenStore.accessToken = "old-token"
        StandInServer.rejectLogin = true
        assertEquals("", guestLogin())
        assertEquals("old-token", TokenStore.accessToken)

        StandInServer.rejectLogin = false
        // Clearing StandInServer.up makes the server unreachable; login still returns "" and keeps
        // the old token, and the attempt is still recorded.
        StandInServer.up.clear()
        assertEquals("", guestLogin())
        assertEquals("old-token", TokenStore.accessToken)
        assertFalse(StandInServer.received("/guest/login").isEmpty())
    }

    @Test
    fun loginIsSignedWithTheLowercasedMd5OfSecondsThreeAndDeviceIdUnderRsa() {
        AppIdentity.deviceId = "AbC"
        val before = System.currentTimeMillis() / 1000
        // Put at position 1, the provider answers RSA/ECB/PKCS1Padding lookups; finally removes it
        // even if login throws, so later tests use the platform's cipher.
        Security.insertProviderAt(RecordingRsa.provider, 1)
        val token = try { guestLogin() } finally { Security.removeProvider(RecordingRsa.provider.name) }
        val after = System.currentTimeMillis() / 1000
        assertEquals(TokenStore.accessToken, token)

        val body = JsonParser.parseString(StandInServer.received("/guest/login").last().body).asJsonObject
        val deviceId = body.get("deviceId").asString
        val seconds = body.get("timeStamp").asLong
        assertEquals("SAMPLE_DEVICE_AbC", deviceId)
        // The timestamp is in seconds, between the clock read before and after the login.
        assertTrue("$seconds", seconds in before..after)
        val signature = body.get("signature").asString
        // The Base64 signature must be on one line.
        assertFalse(signature.any { it.isWhitespace() })
        // Finds the recorded encryption whose output equals the decoded signature; its input is
        // the signed plaintext.
        val signed = RecordingRsa.used.single { it.second.contentEquals(Base64.decode(signature, Base64.DEFAULT)) }.first
        // The signed text is the lowercase hex MD5 of seconds + "3" + the lowercased device id; at
        // 100 seconds that is the MD5 of "1003sample_device_abc".
        val md5 = MessageDigest.getInstance("MD5").digest("${seconds}3sample_device_abc".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(md5, String(signed))
    }

    @Test
    fun loginStatusBecomesTheUserType() {
        AppIdentity.deviceId = "AbC"
        // Status 2 is BlackUser, 3 is NonGuest, 7 (unmapped) is Unknown and 1 is Guest. Each login
        // overwrites authState, so every pair is checked right after its own login.
        for ((status, type) in listOf(2 to UserType.BlackUser, 3 to UserType.NonGuest, 7 to UserType.Unknown, 1 to UserType.Guest)) {
            StandInServer.loginStatus["SAMPLE_DEVICE_AbC"] = status
            guestLogin()
            assertEquals("status $status", type, TokenStore.authState)
        }
    }
}

/** The platform's RSA cipher, as a provider put first: it keeps what each encryption took and gave. */
class RecordingRsa : CipherSpi() {
    /**
     * Delegates to the SunJCE provider by name; an unnamed lookup would resolve back to this class
     * while it is installed first.
     */
    private val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE")
    /**
     * Mode and padding are ignored because the delegate is fixed to ECB with PKCS1 padding.
     */
    override fun engineSetMode(m: String?) = Unit
    override fun engineSetPadding(p: String?) = Unit
    override fun engineGetBlockSize() = 0
    override fun engineGetOutputSize(n: Int) = rsa.getOutputSize(n)
    override fun engineGetIV() = null
    override fun engineGetParameters() = null
    override fun engineInit(m: Int, k: Key, r: SecureRandom?) = rsa.init(m, k, r)
    override fun engineInit(m: Int, k: Key, p: AlgorithmParameterSpec?, r: SecureRandom?) = rsa.init(m, k, p, r)
    override fun engineInit(m: Int, k: Key, p: AlgorithmParameters?, r: SecureRandom?) = rsa.init(m, k, p, r)
    override fun engineUpdate(b: ByteArray, o: Int, n: Int) = rsa.update(b, o, n)
    override fun engineUpdate(b: ByteArray, o: Int, n: Int, out: ByteArray, at: Int) = rsa.update(b, o, n, out, at)
    override fun engineDoFinal(b: ByteArray, o: Int, n: Int, out: ByteArray, at: Int) = rsa.doFinal(b, o, n, out, at)
    override fun engineDoFinal(b: ByteArray, o: Int, n: Int): ByteArray =
        rsa.doFinal(b, o, n).also { used += b.copyOfRange(o, o + n) to it }

    companion object {
        /**
         * Shared by all instances and tests; a copy-on-write list because login runs on an IO
         * thread while the test reads it.
         */
        val used = CopyOnWriteArrayList<Pair<ByteArray, ByteArray>>()
        val provider = object : Provider("RecordingRsa", "1", "") {
            // JCE finds the cipher under this transformation and creates RecordingRsa by
            // reflection through its no-argument constructor.
            init { put("Cipher.RSA/ECB/PKCS1Padding", RecordingRsa::class.java.name) }
        }
    }
}
