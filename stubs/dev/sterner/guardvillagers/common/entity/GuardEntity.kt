// Guard Villagers stand-in: a guard that keeps gossips
package dev.sterner.guardvillagers.common.entity

import net.minecraft.*

class GuardEntity(world: class_1937, pos: class_243) : class_1309(world, pos) {
    private val gossips = class_4136()
}
