package net.obsavan.bjda.plugins.supercommand

import net.obsavan.bjda.plugins.supercommand.entries.SuperNode
import net.obsavan.bjda.wrapper.BJDABuilder

/**
 * Copies the node array so later changes to the caller's array don't reach the module.
 */
fun BJDABuilder.supercommand(
    vararg nodes: SuperNode,
    guilds: Array<String>? = null,
    global: Boolean = true
) {
    + SuperCommandModule(nodes.copyOf(), guilds, global)
}
