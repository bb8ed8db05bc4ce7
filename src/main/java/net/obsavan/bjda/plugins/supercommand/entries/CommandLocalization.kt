/*
 * Lets a command copy its localized names onto JDA CommandData; implementers override
 * localizedNames.
 */
package net.obsavan.bjda.plugins.supercommand.entries

import net.dv8tion.jda.api.interactions.DiscordLocale
import net.dv8tion.jda.api.interactions.commands.build.CommandData

/**
 * The command's localized names, none by default.
 */
interface CommandLocalization {
    val localizedNames: Map<DiscordLocale, String>
        get() = emptyMap()

    /**
     * Returns the same data for chaining.
     */
    fun <T : CommandData> T.setLocalize(): T = apply { setNameLocalizations(localizedNames) }
}
