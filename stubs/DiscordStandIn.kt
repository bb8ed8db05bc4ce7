/*
 * Stand-in for Discord's gateway and REST API, not Discord: only what JDA 5.0.0-alpha.18 asks to log
 * in, register commands and answer context menus, with one guild and any token.
 */
import net.dv8tion.jda.api.*
import net.dv8tion.jda.api.utils.SessionControllerAdapter
import net.dv8tion.jda.api.utils.data.*
import okhttp3.*
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.*

const val GUILD = "10"
private const val BOT = """{"id":"1","username":"bot","discriminator":"0001"}"""

class DiscordStandIn : WebSocketServer(InetSocketAddress("127.0.0.1", 0)), Interceptor {
    /** Each REST call as "METHOD path body", in order; none goes to the network. */
    val calls = LinkedBlockingQueue<String>()
    private lateinit var socket: WebSocket
    private var seq = 0

    init {
        start()
        while (port <= 0) Thread.sleep(5)
    }

    fun jdaBuilder(): JDABuilder = JDABuilder.createDefault("any token")
        .setHttpClientBuilder(OkHttpClient.Builder().addInterceptor(this))
        .setSessionController(object : SessionControllerAdapter() {
            override fun getGateway() = "ws://127.0.0.1:$port"
        })

    fun next(): String = calls.poll(10, TimeUnit.SECONDS) ?: error("no call")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath.substringAfter("/api/v10/")
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        calls += "${request.method} $path $body"
        val (code, answer) = when {
            // Any method on this path returns the same user, whatever the token, unlike Discord,
            // which answers with the token's own user.
            path == "users/@me" -> 200 to BOT
            path.endsWith("/commands") -> 200 to DataArray.fromJson(body).also {
                // Command ids are the positions 1..n in each PUT, unlike Discord's unique
                // snowflakes, so global and guild commands share ids.
                for (i in 0 until it.length()) it.getObject(i).put("id", i + 1)
            }
            path.endsWith("/callback") -> 204 to ""
            else -> 404 to """{"code":0,"message":"$path"}"""
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body("$answer".toResponseBody()).build()
    }

    /** A user picks menu [name] of [type] (3 message, 2 user) on a target made from [input]. */
    fun pick(name: String, type: Int, input: String) {
        val target = DataObject.fromJson("""{"id":"3","type":0,"channel_id":"4","author":$BOT,"mentions":[],
            "mention_roles":[],"discriminator":"0002"}""").put(if (type == 3) "content" else "username", input)
        // The interaction id is the current sequence number and the token is always "t", unlike
        // Discord's unique snowflakes and tokens.
        dispatch("INTERACTION_CREATE", """{"id":"$seq","token":"t","type":2,"guild_id":"$GUILD","channel_id":"4",
            "member":{"user":$BOT,"roles":[]},"data":{"id":"5","name":"$name","type":$type,"target_id":"3",
            "resolved":{"${if (type == 3) "messages" else "users"}":{"3":$target}}}}""")
    }

    fun shutdown(jda: JDA) {
        jda.shutdownNow()
        while (jda.status != JDA.Status.SHUTDOWN) Thread.sleep(10)
        stop()
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        socket = conn
        conn.send("""{"op":10,"d":{"heartbeat_interval":45000}}""")
    }

    override fun onMessage(conn: WebSocket, message: String) {
        when (DataObject.fromJson(message).getInt("op")) {
            1 -> conn.send("""{"op":11}""")
            2 -> {
                dispatch("READY", """{"session_id":"s","user":$BOT,"guilds":[{"id":"$GUILD"}],"private_channels":[]}""")
                dispatch("GUILD_CREATE", """{"id":"$GUILD","afk_timeout":300,"member_count":1,"roles":[],"emojis":[],
                    "members":[{"user":$BOT,"roles":[]}],"threads":[],"stickers":[],"voice_states":[],
                    "channels":[{"id":"4","type":0,"name":"c","position":0,"permission_overwrites":[]}]}""")
            }
        }
    }

    override fun onStart() {}

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    @Synchronized
    private fun dispatch(type: String, data: String) = socket.send("""{"op":0,"s":${++seq},"t":"$type","d":$data}""")
}
