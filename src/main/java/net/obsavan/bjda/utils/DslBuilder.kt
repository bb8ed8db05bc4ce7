package net.obsavan.bjda.utils

/**
 * Marks the DSL builders.
 */
@DslMarker
annotation class DslBuilder
