package net.obsavan.bjda.plugins.supercommand.entries

import net.dv8tion.jda.api.interactions.commands.build.CommandData
import net.obsavan.bjda.plugins.supercommand.Listeners

/**
 * A command of the module. build returns its data and registers it in listeners.
 */
interface SuperNode {
    val name: String

    /**
     * Listeners holds one context per name and type, so "Shout" as a message menu and as a user
     * menu are two keys.
     */
    fun build(listeners: Listeners): CommandData
}
