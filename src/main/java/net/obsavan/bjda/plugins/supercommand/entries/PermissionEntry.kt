/*
 * Copies a command's guild-only flag and default member permissions onto JDA CommandData,
 * returning the same data for chaining.
 */
package net.obsavan.bjda.plugins.supercommand.entries

import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions
import net.dv8tion.jda.api.interactions.commands.build.CommandData

/**
 * Who may use a command. Null leaves Discord's default.
 */
interface PermissionEntry {
    val guildOnly: Boolean?
    val permissions: DefaultMemberPermissions?

    fun <T : CommandData> T.setPermissions(): T = apply {
        // Each setter is guarded separately, so one may be applied while the other stays null.
        guildOnly?.let { setGuildOnly(it) }
        permissions?.let { setDefaultPermissions(it) }
    }
}
