package net.obsavan.bjda.plugins.supercommand

import net.dv8tion.jda.api.interactions.commands.OptionType
import kotlin.reflect.KClass

/**
 * A number option: Double gives NUMBER, Int and Long INTEGER.
 */
open class NumberOption<T, R>(
    name: String,
    description: String,
    valueClass: KClass<*>
) : OptionValue<T, R>(name, if (valueClass == Double::class) OptionType.NUMBER else OptionType.INTEGER, description)
