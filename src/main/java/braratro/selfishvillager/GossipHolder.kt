/*
 * Entities implementing this are found by visibleVillagers and receive gossip entries.
 */
package braratro.selfishvillager

import net.minecraft.class_4136

interface GossipHolder {
    val `selfishvillager$gossips`: class_4136
}
