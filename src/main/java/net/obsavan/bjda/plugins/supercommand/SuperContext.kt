/*
 * Base for context-menu commands: build makes command data of this type and name, passes it
 * through setLocalize and setPermissions, and records itself in the listeners lookup under that
 * name and type so the module can later hand it matching events. Subclasses override run to handle
 * the event; the default does nothing.
 */
package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.events.interaction.command.GenericContextInteractionEvent
import net.dv8tion.jda.api.interactions.commands.Command
import net.dv8tion.jda.api.interactions.commands.DefaultMemberPermissions
import net.dv8tion.jda.api.interactions.commands.build.CommandData
import net.dv8tion.jda.internal.interactions.CommandDataImpl
import net.obsavan.bjda.plugins.supercommand.entries.CommandLocalization
import net.obsavan.bjda.plugins.supercommand.entries.PermissionEntry
import net.obsavan.bjda.plugins.supercommand.entries.SuperNode

abstract class SuperContext<E: GenericContextInteractionEvent<*>>(
    override val name: String,
    val type: Command.Type,
    override val guildOnly: Boolean? = null,
    override val permissions: DefaultMemberPermissions? = null
) : SuperNode, PermissionEntry, CommandLocalization {
    open fun run(event: E) {
        // will be override when extended
    }

    override fun build(listeners: Listeners): CommandData {
        val data: CommandDataImpl = CommandDataImpl(type, name)
            .setLocalize()
            .setPermissions()

        listeners[ContextInfo(name, type)] = this

        return data
    }
}
