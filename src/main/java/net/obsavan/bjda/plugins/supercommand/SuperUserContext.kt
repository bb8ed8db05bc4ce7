/*
 * Base for user context-menu commands, fixing the type to USER so run receives a
 * UserContextInteractionEvent.
 */
package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.events.interaction.command.UserContextInteractionEvent
import net.dv8tion.jda.api.interactions.commands.Command
import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions

abstract class SuperUserContext(
    name: String,
    guildOnly: Boolean? = null,
    permissions: DefaultMemberPermissions? = null,
) : SuperContext<UserContextInteractionEvent>(name, Command.Type.USER, guildOnly, permissions)
