// Minecraft stand-in: plays the game's part
package net.minecraft

import braratro.selfishvillager.SelfishVillager.Tags
import dev.sterner.guardvillagers.common.entity.GuardEntity
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.loader.Knot

class Game(vararg structureTags: class_2960) {
    val world = class_3218(class_3449(class_238(class_2338(-32, -32, -32), class_2338(32, 32, 32)), *structureTags))
    val player = class_1657(world, class_243(0.5, 0.0, 0.5))
    val villager = class_1646(world, class_243(0.5, 0.0, 10.5)).apply { lookAt = player.pos }
    val guard = GuardEntity(world, class_243(10.5, 0.0, 0.5)).apply { lookAt = player.pos }
    val chest = class_2338(1, 0, 0).also { world.blocks[it] = class_2680(false, Tags.INTERACTABLE_PROPERTY) }

    fun breakBlock(pos: class_2338, state: class_2680) = PlayerBlockBreakEvents.AFTER.forEach { it(world, player, pos, state, null) }
    /**
     * Every listener runs and its result is ignored; Fabric's invoker stops at the first result
     * other than pass.
     */
    fun useBlock(pos: class_2338) = UseBlockCallback.EVENT.forEach { it(player, world, null, class_239(pos, true)) }

    companion object { init { Knot.start() } }
}

fun main() = Game(class_7045.field_37045).run {
    breakBlock(class_2338(0, 0, 1), class_2680())
    useBlock(chest)
}
