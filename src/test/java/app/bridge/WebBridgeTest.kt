/*
 * Tests the page's JSON bridge on a launched MainActivity, through BridgePage. The rules checked
 * are: a request gets exactly one reply whose meta.replyTo is the request id; a handler that
 * throws gives error code 500; an unknown action gives code 2; an event runs its handler without
 * replying; malformed input, and pages outside the site, get no reply, while the bridge keeps
 * working.
 */
package app.bridge

import android.content.Intent
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The page's JSON bridge on a launched MainActivity, through the page interface "comeAppWebView". */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest : BridgePage() {
    @Test
    fun requestGetsOneResponseReplyingToItsId() {
        // getAppInfo answers with a response named after its action, whose payload names the app
        // "comeApp".
        request("r1", "getAppInfo")
        val out = sent()
        assertEquals(1, out.size)
        assertEquals("response", out[0]["type"].asString)
        assertEquals("getAppInfo", out[0]["action"].asString)
        assertEquals("r1", out[0]["meta"].asJsonObject["replyTo"].asString)
        assertEquals("comeApp", out[0]["payload"].asJsonObject["name"].asString)
    }

    @Test
    fun throwingHandlerGivesOneInternalError() {
        // The error reply still carries replyTo "r2", and the failed handler starts no activity.
        request("r2", "openUrlInBrowser") // no payload: the handler's url cast fails
        val out = sent()
        assertEquals(1, out.size)
        assertEquals("error", out[0]["type"].asString)
        assertEquals(500, out[0]["payload"].asJsonObject["code"].asInt)
        assertTrue(out[0]["payload"].asJsonObject["message"].asString.isNotEmpty())
        assertEquals("r2", out[0]["meta"].asJsonObject["replyTo"].asString)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun unknownActionGivesInvalidAction() {
        // An unknown action gives an error with code 2, unlike the 500 from a handler that throws.
        request("r3", "noSuchAction")
        val out = sent()
        assertEquals(1, out.size)
        assertEquals("error", out[0]["type"].asString)
        assertEquals(2, out[0]["payload"].asJsonObject["code"].asInt)
        assertEquals("r3", out[0]["meta"].asJsonObject["replyTo"].asString)
    }

    @Test
    fun eventRunsHandlerWithoutReply() {
        // Events get no message back, but the handler still runs and opens the URL with
        // ACTION_VIEW.
        post("""{"id":"e1","type":"event","action":"openUrlInBrowser","payload":{"url":"https://b.example/x"}}""")
        assertEquals(emptyList<JsonObject>(), sent())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://b.example/x", started.dataString)
    }

    @Test
    fun brokenJsonAndPagesOutsideTheSiteAreIgnored() {
        // A cut-off JSON object and plain text give no reply.
        post("""{"id":"x","type":"request",""")
        post("not json at all")
        assertEquals(emptyList<JsonObject>(), sent())
        // Once a page from another site is loaded, a request from it gets no reply.
        page.loadUrl("https://c.example/") // a page of another site gets no answer
        request("r5", "getAccessToken")
        assertEquals(emptyList<JsonObject>(), sent())
        page.loadUrl("https://primary.example/")
        request("r4", "getAppInfo") // the bridge still answers
        // Back on primary.example, sent stops at the first message, and exactly one reply arrives
        // for "r4".
        assertEquals("r4", sent { it.isNotEmpty() }.single()["meta"].asJsonObject["replyTo"].asString)
    }
}
