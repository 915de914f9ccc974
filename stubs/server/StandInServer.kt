// Stand-in for the servers the app calls: the site's domains (root page, /health, the h5.json domain lists), the
// config hosts, the backend API, the remote config and file downloads. One HTTPS server on 127.0.0.1:443; the JVM hosts
// file and trust store made by make-cert.sh point the .example names at it. Answers are computed from the requests.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StandInServer {
    /** One request as the server saw it. */
    data class Recorded(val host: String, val method: String, val path: String, val authorization: String?, val body: String)

    /** Hosts that answer; a request to any other host has its connection dropped, as an unreachable domain. */
    val up: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Up hosts whose site pages fail (their connection is dropped) while their API and config still answer. */
    val pagesDown: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The domain list that every h5.json carries, encrypted as crypto.DomainListCipher expects. */
    val domainList = CopyOnWriteArrayList<String>()
    /** Served at https://<up host>/files/<name>. */
    val files = ConcurrentHashMap<String, ByteArray>()
    /** Every request received, in order. */
    val requests = CopyOnWriteArrayList<Recorded>()
    /** Login status given to a device id at guest login (1 guest when absent). */
    val loginStatus = ConcurrentHashMap<String, Int>()
    /** While set, guest login answers an error code and no data. */
    @Volatile var rejectLogin = false
    /** While set, every h5.json answers Base64 text that does not decrypt. */
    @Volatile var corruptLists = false
    /** Remote config answered at https://<domain>/api/remote-config, as its JSON fields. */
    val remoteConfig = ConcurrentHashMap<String, Any>()
    /** The access tokens the guest login issued, each with the device id it is bound to. */
    val tokens = ConcurrentHashMap<String, String>()

    private val gson = Gson()
    private var server: HttpsServer? = null

    @Synchronized
    fun start(port: Int = 443) {
        if (server != null) return
        val dir = File(System.getProperty("javax.net.ssl.trustStore") ?: "target/stub-trust.p12").absoluteFile.parentFile
        val keyStore = KeyStore.getInstance("PKCS12")
        File(dir, "stub-server.p12").inputStream().use { keyStore.load(it, "changeit".toCharArray()) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, "changeit".toCharArray())
        val tls = SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, null, null)
        // The address the hosts file gives the .example names.
        val address = System.getProperty("jdk.net.hosts.file")?.let { File(it).readText().substringBefore(' ').trim() }
        server = HttpsServer.create(InetSocketAddress(address ?: "127.0.0.1", port), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** All requests whose path ends with [suffix]. */
    fun received(suffix: String): List<Recorded> = requests.filter { it.path.endsWith(suffix) }

    private fun handle(exchange: HttpExchange) {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests += Recorded(host, exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), body)
        val sitePage = exchange.requestMethod == "GET" && !path.endsWith(".json") &&
            listOf("/api/", "/user/", "/files/").none { path.startsWith(it) }
        if (host !in up || (sitePage && host in pagesDown)) {
            println("[server] ${exchange.requestMethod} https://$host$path -> dropped (down)")
            exchange.responseBody.close()
            exchange.close()
            return
        }
        val (code, type, bytes) = answer(exchange.requestMethod, path, body, exchange.requestHeaders.getFirst("Authorization"))
        println("[server] ${exchange.requestMethod} https://$host$path -> $code" + if (type == "application/json") " " + String(bytes) else "")
        exchange.responseHeaders.add("Content-Type", type)
        if (exchange.requestMethod == "HEAD" || bytes.isEmpty()) {
            exchange.sendResponseHeaders(code, -1)
        } else {
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
        exchange.close()
    }

    private fun answer(method: String, path: String, body: String, auth: String?): Triple<Int, String, ByteArray> {
        val json = "application/json"
        return when {
            path == "/health" -> Triple(200, "text/plain", ByteArray(0))
            path.endsWith("/h5.json") ->
                Triple(200, "text/plain", (if (corruptLists) "bm90IGEgbGlzdA==" else encryptList(gson.toJson(domainList))).toByteArray())
            path.startsWith("/files/") ->
                files[path.removePrefix("/files/")]?.let { Triple(200, "application/octet-stream", it) }
                    ?: Triple(404, "text/plain", "not found".toByteArray())
            path == "/api/remote-config" -> Triple(200, json, gson.toJson(remoteConfig).toByteArray())
            path == "/user/auth/v1/guest/login" && method == "POST" -> Triple(200, json, login(body).toByteArray())
            path.endsWith("/confirm-user-fb") || path.endsWith("/legacy-user-fb") ->
                Triple(200, json, attribution(body).toByteArray())
            path.endsWith("/afid/bind") || path.endsWith("/fcmToken/bind") ->
                Triple(200, json, reply(if (auth != null && tokens.containsKey(auth)) 0 else 401, null).toByteArray())
            method == "GET" -> Triple(200, "text/html", "<html><body>$path</body></html>".toByteArray())
            else -> Triple(404, "text/plain", "not found".toByteArray())
        }
    }

    private fun reply(code: Int, data: Any?): String =
        gson.toJson(mapOf("code" to code, "msg" to if (code == 0) "ok" else "error $code", "data" to data))

    /** Issues a token bound to the device id when the request carries the signed fields. */
    private fun login(body: String): String {
        val request = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull() ?: return reply(400, null)
        val deviceId = request.get("deviceId")?.asString.orEmpty()
        val signature = request.get("signature")?.asString.orEmpty()
        val signatureBytes = runCatching { Base64.getDecoder().decode(signature) }.getOrNull()
        // RSA-2048 over the MD5 hash gives 256 bytes; the private key is not here, so only the shape is checked.
        if (deviceId.isEmpty() || signatureBytes?.size != 256 || request.get("timeStamp") == null) return reply(400, null)
        if (rejectLogin) return reply(1001, null)
        val digest = MessageDigest.getInstance("SHA-256").digest((deviceId + System.nanoTime()).toByteArray())
        val token = "tk-" + digest.joinToString("") { "%02x".format(it) }.take(24)
        tokens[token] = deviceId
        val status = loginStatus[deviceId] ?: 1
        return reply(0, mapOf("accessToken" to token, "loginStatus" to status, "uid" to "u-" + deviceId.takeLast(8)))
    }

    private fun attribution(body: String): String {
        val request = runCatching { gson.fromJson(body, JsonObject::class.java) }.getOrNull() ?: return reply(400, null)
        val key = request.entrySet().joinToString(",") { it.key + "=" + it.value.asString }
        return reply(0, mapOf("activity" to "attributed", "message" to key, "attributionParent" to key.substringAfter('=')))
    }

    /** The counterpart of crypto.DomainListCipher.decrypt: the same cipher and key, Base64 text. */
    private fun encryptList(plain: String): String {
        val cipher = Cipher.getInstance(crypto.DomainListCipher.ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(crypto.DomainListCipher.KEY.toByteArray(), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray()))
    }
}
