package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.interactions.commands.Command

/**
 * Key of a context in Listeners.
 */
data class ContextInfo(val name: String, val type: Command.Type)

/**
 * The context registered under each name and type.
 */
typealias Listeners = HashMap<ContextInfo, SuperContext<*>>
