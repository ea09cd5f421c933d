/*
 * Runs the mod against stub Games: each helper builds a fresh Game, breaks or uses a block, then
 * lists the gossip held about the player's UUID by the villager, then the guard, with null meaning
 * none.
 */
package braratro.selfishvillager

import braratro.selfishvillager.SelfishVillager.Tags
import net.minecraft.*
import org.junit.Assert.assertEquals
import org.junit.Test

class SelfishVillagerTest {
    private fun Game.gossip(type: class_4139) = listOf(villager, guard).map { (it as GossipHolder).`selfishvillager$gossips`.gossips[player.method_5667() to type] }
    private fun broken(state: class_2680 = class_2680(), setup: Game.() -> Unit = {}) = Game().apply { setup(); breakBlock(class_2338(0, 0, 1), state) }.gossip(class_4139.field_18425)
    private fun used(vararg structureTags: class_2960) = Game(*structureTags).run { useBlock(chest); gossip(class_4139.field_18424) }

    @Test
    fun breakingProperty() = assertEquals(listOf(null, null, 10, 10), broken(class_2680(false, Tags.NON_PROPERTY)) + broken())

    @Test
    fun usingProperty() = assertEquals(listOf(null, null, 10, 10), used() + used(class_7045.field_37045))

    @Test
    fun whoSees() {
        val wall: Game.() -> Unit = { world.blocks[class_2338(0, 1, 5)] = class_2680() }
        // The wall at (0,1,5) on the line to the villager, or the villager sleeping, hides the
        // break from the villager alone; sneaking hides it from both, each 10 blocks away.
        val seen = broken(setup = wall) + broken { villager.sleeping = true } + broken { player.sneaking = true }
        val unseen = SelfishVillager.Config.general.run { rayTracing = false; broken { wall(); villager.sleeping = true }.also { rayTracing = true } }
        assertEquals(listOf(null, 10, null, 10, null, null, 10, 10), seen + unseen)
    }
}
