package net.obsavan.bjda.wrapper

import net.dv8tion.jda.api.JDA
import net.dv8tion.jda.api.JDABuilder
import net.dv8tion.jda.api.hooks.EventListener

/**
 * Wraps a JDABuilder. Modules add listeners with `+ listener`.
 */
class BJDABuilder(private val builder: JDABuilder) {
    /**
     * A member extension, so `+ listener` works only where a BJDABuilder is the receiver.
     */
    operator fun EventListener.unaryPlus() {
        builder.addEventListeners(this)
    }

    fun build(): JDA = builder.build()
}
