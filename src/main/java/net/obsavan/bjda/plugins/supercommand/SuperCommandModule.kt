/*
 * Adds a listener to the bot builder that builds every node once the bot is ready, registers the
 * result globally and in any listed guilds, and sends each context-menu interaction to the context
 * stored under the event's name and type. Building the nodes fills the shared listeners lookup, so
 * dispatch finds nothing until onReady has run.
 */
package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.events.ReadyEvent
import net.dv8tion.jda.api.events.interaction.command.GenericContextInteractionEvent
import net.dv8tion.jda.api.hooks.ListenerAdapter
import net.obsavan.bjda.plugins.supercommand.entries.SuperNode
import net.obsavan.bjda.wrapper.BJDABuilder

fun BJDABuilder.supercommand(
    vararg nodes: SuperNode,
    guilds: Array<String>? = null,
    global: Boolean = true
) {
    + SuperCommandModule(nodes.copyOf(), guilds, global)
}

/**
 * Registers the nodes' commands when the bot is ready and runs the context that a user picks.
 */
class SuperCommandModule(
    private val nodes: Array<out SuperNode>,
    private val guilds: Array<String>?,
    private val global: Boolean
) : ListenerAdapter() {
    private val listeners = Listeners()

    override fun onReady(event: ReadyEvent) {
        val data = nodes.map { it.build(listeners) }
        if (global) event.jda.updateCommands().addCommands(data).queue()
        // Guild IDs that getGuildById cannot resolve give null, and the chain skips them without
        // error.
        guilds?.forEach { event.jda.getGuildById(it)?.updateCommands()?.addCommands(data)?.queue() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onGenericContextInteraction(event: GenericContextInteractionEvent<*>) {
        val context = listeners[ContextInfo(event.name, event.commandType)] ?: return
        (context as SuperContext<GenericContextInteractionEvent<*>>).run(event)
    }
}
