/*
 * Checks that OptionBuilder's helpers hand each option to addOption in call order, with the type
 * of that helper and the init block already applied.
 */
import net.dv8tion.jda.api.entities.ChannelType.TEXT
import net.dv8tion.jda.api.entities.ChannelType.VOICE
import net.dv8tion.jda.api.entities.TextChannel
import net.dv8tion.jda.api.interactions.commands.Command.Choice
import net.obsavan.bjda.plugins.supercommand.OptionValue
import net.obsavan.bjda.plugins.supercommand.builder.OptionBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OptionBuilderTest {
    @Test
    fun `helpers add options of their type, set up by init before they are added`() {
        val added = mutableListOf<String>()
        // Records each added option as its type and required flag instead of keeping it.
        with(object : OptionBuilder {
            override fun addOption(option: OptionValue<*, *>) {
                added += "${option.type} ${option.isRequired}"
            }
        }) {
            int("a", "d") { isRequired = true }
            double("c", "d")
            member("e", "d") { isRequired = true }
            // channel returns the option, so its channel types can be checked directly.
            assertEquals(setOf(TEXT, VOICE), channel<TextChannel>("f", "d", TEXT, VOICE).channelTypes)
            // Choices keep insertion order, y before x, not sorted by name.
            val choices = text("g", "d") { choices { choices += listOf(Choice("y", "y"), Choice("x", "x")) } }
            assertEquals(listOf("y", "x"), choices.choices.map { it.name })
        }
        // int gives INTEGER, double NUMBER, member USER; only the helpers given isRequired = true
        // report true.
        assertEquals(listOf("INTEGER true", "NUMBER false", "USER true", "CHANNEL false",
            "STRING false"), added)
    }
}
