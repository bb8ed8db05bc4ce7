/*
 * Registers two context menus, both named Shout, one on messages and one on users, through
 * supercommand on a BJDABuilder wired to DiscordStandIn. main then simulates one pick of each menu
 * and prints the logged REST calls.
 */
import net.dv8tion.jda.api.JDA
import net.dv8tion.jda.api.events.interaction.command.MessageContextInteractionEvent
import net.dv8tion.jda.api.events.interaction.command.UserContextInteractionEvent
import net.dv8tion.jda.api.interactions.DiscordLocale
import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions
import net.obsavan.bjda.plugins.supercommand.SuperMessageContext
import net.obsavan.bjda.plugins.supercommand.SuperUserContext
import net.obsavan.bjda.plugins.supercommand.supercommand
import net.obsavan.bjda.wrapper.BJDABuilder

/**
 * SuperCommandModuleTest expects this menu registered with dm_permission false and
 * default_member_permissions "0".
 */
class ShoutMessage : SuperMessageContext("Shout", true, DefaultMemberPermissions.DISABLED) {
    /**
     * Replaces the empty default; registered as {"fr":"Crier"}.
     */
    override val localizedNames = mapOf(DiscordLocale.FRENCH to "Crier")
    /**
     * "hi there" replies "HI THERE!".
     */
    override fun run(event: MessageContextInteractionEvent) = event.reply(event.target.contentRaw.uppercase() + "!").queue()
}

class ShoutUser : SuperUserContext("Shout") {
    /**
     * Username "Ada" replies "HEY, ADA!".
     */
    override fun run(event: UserContextInteractionEvent) = event.reply("HEY, ${event.target.name.uppercase()}!").queue()
}

/** Starts the bot on the Discord stand-in. */
fun startBot(discord: DiscordStandIn, global: Boolean = true): JDA {
    val bot = BJDABuilder(discord.jdaBuilder())
    // With global true, commands are PUT both globally and to guild 10; with false, only to the
    // guild.
    bot.supercommand(ShoutMessage(), ShoutUser(), guilds = arrayOf(GUILD), global = global)
    // Blocks until the READY and GUILD_CREATE events have been handled.
    return bot.build().awaitReady()
}

/** A user picks the menus on the message text and the user name in args. */
fun main(args: Array<String>) {
    val discord = DiscordStandIn()
    val jda = startBot(discord)
    try {
        // Type 3 is the message menu and type 2 the user menu; a missing argument throws, but
        // finally still shuts down.
        discord.pick("Shout", 3, args[0])
        discord.pick("Shout", 2, args[1])
        // Login, two PUTs and two replies; next throws if a call takes over ten seconds.
        repeat(5) { println(discord.next()) }
    } finally {
        discord.shutdown(jda)
    }
}
