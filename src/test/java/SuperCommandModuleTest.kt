/*
 * Starts the example bot against DiscordStandIn and reads its logged REST calls in order to check
 * what command data is registered where and which replies come back.
 */
import net.dv8tion.jda.api.JDA
import net.dv8tion.jda.api.utils.data.DataArray
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class SuperCommandModuleTest {
    /**
     * JUnit's default lifecycle makes a new instance, and so a new server, for each test method.
     */
    private val discord = DiscordStandIn()
    private lateinit var jda: JDA

    private fun start(global: Boolean) {
        jda = startBot(discord, global)
        // The first call is the login lookup of the bot user, with an empty body.
        assertEquals("GET users/@me ", discord.next())
    }

    @AfterEach
    fun stop() = discord.shutdown(jda)

    @Test
    fun `registers the contexts globally and in the guild, and runs the one picked`() {
        start(true)
        // Expected body of both PUTs: the message menu guild-only with permission "0" and a French
        // name, the user menu with defaults.
        val commands = DataArray.fromJson("""[{"name":"Shout","type":3,"dm_permission":false,"options":[],
            "default_member_permissions":"0","name_localizations":{"fr":"Crier"}},{"name":"Shout","type":2,
            "dm_permission":true,"options":[],"default_member_permissions":null,"name_localizations":{}}]""")
        // The two PUTs may arrive in either order; sorting puts "commands" before "guilds/…".
        val puts = List(2) { discord.next() }.sorted()
        for ((put, path) in puts.zip(listOf("commands", "guilds/$GUILD/commands"))) {
            assertEquals("PUT applications/1/$path", put.substringBefore(" ["))
            // Cutting after the path leaves the JSON array that follows the space.
            assertEquals(commands.toList(), DataArray.fromJson(put.substringAfter(path)).toList())
        }
        // An unregistered name gets no reply, so only two calls follow and the queue is then
        // empty.
        discord.pick("Nothing", 3, "x")
        discord.pick("Shout", 3, "hi there")
        discord.pick("Shout", 2, "Ada")
        // Compared as a set because the order of the replies is not fixed.
        val replies = List(2) { discord.next().substringAfter("\"content\":\"").substringBefore('"') }.toSet()
        assertEquals(setOf("HI THERE!", "HEY, ADA!"), replies)
        assertTrue(discord.calls.isEmpty())
    }

    @Test
    fun `registers in the listed guild only when not global`() {
        start(false)
        // With global false, only the guild PUT follows the login call.
        assertEquals("PUT applications/1/guilds/$GUILD/commands", discord.next().substringBefore(" ["))
    }
}
