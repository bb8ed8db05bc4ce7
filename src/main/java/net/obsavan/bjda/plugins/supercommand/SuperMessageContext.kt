/*
 * Base for message context-menu commands, fixing the type to MESSAGE so run receives a
 * MessageContextInteractionEvent.
 */
package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.events.interaction.command.MessageContextInteractionEvent
import net.dv8tion.jda.api.interactions.commands.Command
import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions

abstract class SuperMessageContext(
    name: String,
    guildOnly: Boolean? = null,
    permissions: DefaultMemberPermissions? = null
) : SuperContext<MessageContextInteractionEvent>(name, Command.Type.MESSAGE, guildOnly, permissions)
