/*
 * Extends JDA's OptionData with chainable setters that return the same option, so builder blocks
 * can keep calling them; choices runs init on a fresh ChoicesBuilder and passes its collected list
 * to addChoices.
 */
package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.entities.ChannelType
import net.dv8tion.jda.api.interactions.commands.OptionType
import net.dv8tion.jda.api.interactions.commands.build.OptionData
import net.obsavan.bjda.plugins.supercommand.builder.ChoicesBuilder

/**
 * A slash-command option, built on JDA's OptionData.
 */
open class OptionValue<T, R>(
    name: String,
    type: OptionType,
    description: String
) : OptionData(type, name, description) {
    /**
     * Limits the channel kinds the option accepts; the test reads TEXT and VOICE back from
     * channelTypes.
     */
    fun channel(vararg types: ChannelType): OptionValue<T, R> = apply { setChannelTypes(*types) }

    /**
     * Adds the choices of init, in order.
     */
    fun choices(init: ChoicesBuilder<T>.() -> Unit): OptionValue<T, R> =
        apply { addChoices(ChoicesBuilder<T>().apply(init).choices) }
}
