/*
 * Holds a mutable list of command choices that builder code appends to.
 */
package net.obsavan.bjda.plugins.supercommand.builder

import net.dv8tion.jda.api.interactions.commands.Command
import net.obsavan.bjda.utils.DslBuilder

@DslBuilder
class ChoicesBuilder<T> {
    val choices: ArrayList<Command.Choice> = ArrayList()
}
