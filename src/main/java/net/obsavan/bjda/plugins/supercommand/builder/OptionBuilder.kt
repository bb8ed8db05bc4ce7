/*
 * Gives any option-holding builder shorthand functions for declaring command options. Each one
 * creates an option value of the matching option type, runs the optional init block on it, passes
 * it to addOption and returns it for further chaining. Implementers supply only addOption. The
 * numeric helpers build NumberOption with the Kotlin class of their number type instead of an
 * OptionType.
 */
package net.obsavan.bjda.plugins.supercommand.builder

import net.dv8tion.jda.api.entities.Channel
import net.dv8tion.jda.api.entities.ChannelType
import net.dv8tion.jda.api.entities.IMentionable
import net.dv8tion.jda.api.entities.Member
import net.dv8tion.jda.api.entities.Message
import net.dv8tion.jda.api.entities.Role
import net.dv8tion.jda.api.entities.User
import net.dv8tion.jda.api.interactions.commands.OptionType
import net.obsavan.bjda.plugins.supercommand.NumberOption
import net.obsavan.bjda.plugins.supercommand.OptionValue

interface OptionBuilder {
    /**
     * The only abstract member; each helper below calls it once with the option it created.
     */
    fun addOption(option: OptionValue<*, *>)

    /**
     * T fills both type arguments of OptionValue. Init runs before addOption, so settings made in
     * the block are already in place when the option is handed over.
     */
    fun <T> option(
        type: OptionType,
        name: String,
        description: String,
        init: (OptionValue<T, T>.() -> Unit)? = null
    ): OptionValue<T, T> {
        val option = OptionValue<T, T>(name, type, description)
        if (init != null) option.init()
        addOption(option)
        return option
    }

    /**
     * The listed channel types are applied after addOption has already received the option, on the
     * object that option returned.
     */
    fun <T: Channel> channel(
        name: String,
        description: String,
        vararg types: ChannelType
    ): OptionValue<T, T> =
        option<T>(OptionType.CHANNEL, name, description).channel(*types)

    /**
     * Numeric helpers bypass option and construct NumberOption directly with Int::class,
     * Long::class or Double::class. They keep the same order: init first, then addOption.
     */
    fun int(
        name: String,
        description: String,
        init: (NumberOption<Int, Int>.() -> Unit)? = null
    ): NumberOption<Int, Int> {
        val option = NumberOption<Int, Int>(name, description, Int::class)
        if(init != null) option.init()
        addOption(option)
        return option
    }

    fun long(
        name: String,
        description: String,
        init: (NumberOption<Long, Long>.() -> Unit)? = null
    ): NumberOption<Long, Long> {
        val option = NumberOption<Long, Long>(name, description, Long::class)
        if(init != null) option.init()
        addOption(option)
        return option
    }

    fun double(
        name: String,
        description: String,
        init: (NumberOption<Double, Double>.() -> Unit)? = null
    ): NumberOption<Double, Double> {
        val option = NumberOption<Double, Double>(name, description, Double::class)
        if(init != null) option.init()
        addOption(option)
        return option
    }

    fun text(
        name: String,
        description: String,
        init: (OptionValue<String, String>.() -> Unit)? = null
    ): OptionValue<String, String> =
        option(OptionType.STRING, name, description, init)

    fun attachment(
        name: String,
        description: String,
        init: (OptionValue<Message.Attachment, Message.Attachment>.() -> Unit)? = null
    ): OptionValue<Message.Attachment, Message.Attachment> =
        option(OptionType.ATTACHMENT, name, description, init)

    /**
     * Unlike the vararg overload above, this one takes an init block and sets no channel types
     * itself.
     */
    fun <C: Channel> channel(
        name: String,
        description: String,
        init: (OptionValue<C, C>.() -> Unit)? = null
    ): OptionValue<C, C> =
        option(OptionType.CHANNEL, name, description, init)

    fun boolean(
        name: String,
        description: String,
        init: (OptionValue<Boolean, Boolean>.() -> Unit)? = null
    ): OptionValue<Boolean, Boolean> =
        option(OptionType.BOOLEAN, name, description, init)

    fun user(
        name: String,
        description: String,
        init: (OptionValue<User, User>.() -> Unit)? = null
    ): OptionValue<User, User> =
        option(OptionType.USER, name, description, init)

    /**
     * Uses OptionType.USER just like user. Only the declared result type differs, naming Member
     * instead of User.
     */
    fun member(
        name: String,
        description: String,
        init: (OptionValue<Member, Member>.() -> Unit)? = null
    ): OptionValue<Member, Member> =
        option(OptionType.USER, name, description, init)

    fun role(
        name: String,
        description: String,
        init: (OptionValue<Role, Role>.() -> Unit)? = null
    ): OptionValue<Role, Role> =
        option(OptionType.ROLE, name, description, init)

    fun mentionable(
        name: String,
        description: String,
        init: (OptionValue<IMentionable, IMentionable>.() -> Unit)? = null
    ): OptionValue<IMentionable, IMentionable> =
        option(OptionType.MENTIONABLE, name, description, init)
}
