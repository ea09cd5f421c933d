// Minecraft 1.20.1 stand-in (intermediary names)
package net.minecraft

import java.util.UUID

enum class class_1269 { field_5811 }
enum class class_3419 { field_15248 }
enum class class_4139 { field_18424, field_18425 }
object class_3417 { val field_15008 = "minecraft:entity.villager.no" }
object class_7924 { val field_41254 = "block"; val field_41246 = "worldgen/structure" }
/**
 * Returns the id itself and ignores the registry, where Minecraft's tag key also holds its
 * registry.
 */
object class_6862 { fun method_40092(registry: String, id: class_2960) = id }
object class_7045 { val field_37045 = class_2960("minecraft", "village") }

data class class_2960(val namespace: String, val path: String)

class class_243(vararg val c: Double) {
    val field_1352 = c[0]
    val field_1351 = c[1]
    val field_1350 = c[2]
    fun map(f: (Int) -> Double) = class_243(*DoubleArray(3, f))
    fun method_1020(other: class_243) = map { c[it] - other.c[it] }
}

data class class_2338(val x: Int, val y: Int, val z: Int) {
    fun vec() = class_243(x + 0.0, y + 0.0, z + 0.0)
    companion object { fun method_49638(vec: class_243) = vec.c.map { Math.floor(it).toInt() }.let { (x, y, z) -> class_2338(x, y, z) } }
}

class class_238(val min: class_243, val max: class_243) {
    constructor(a: class_2338, b: class_2338) : this(a.vec(), b.vec())
    fun method_1014(d: Double) = class_238(min.map { min.c[it] - d }, max.map { max.c[it] + d })
    fun method_1005() = min.map { (min.c[it] + max.c[it]) / 2 }
    /**
     * Both bounds are inclusive here; Minecraft's box excludes the maximum.
     */
    operator fun contains(vec: class_243) = (0..2).all { vec.c[it] in min.c[it]..max.c[it] }
    fun method_14662(pos: class_2338) = pos.vec() in this
}

class class_1923(pos: class_2338)

class class_3449(val box: class_238, vararg val tags: class_2960) {
    fun method_14969() = box
    fun method_40220(tag: class_2960) = tag in tags
}

class class_2680(val opaque: Boolean = true, vararg val tags: class_2960) {
    fun method_26225() = opaque
    fun method_26164(tag: class_2960) = tag in tags
}

class class_239(val pos: class_2338, val hit: Boolean) {
    fun method_17783() = if (hit) class_240.field_1332 else class_240.field_1333
    fun method_17777() = pos
    enum class class_240 { field_1333, field_1332 }
}

class class_5702(val from: class_243, val to: class_243, val statePredicate: (class_2680) -> Boolean)

object class_1675 {
    fun method_18075(entity: class_1309, from: class_243, to: class_243, box: class_238, predicate: (class_1309) -> Boolean, maxDistanceSq: Double): class_239? = null
}

open class class_1309(world: class_1937, val pos: class_243) {
    var lookAt = pos
    val uuid = UUID.randomUUID()
    var sleeping = false
    init { world.entities += this }
    fun method_5667() = uuid
    fun method_19538() = pos
    /**
     * Gives the unnormalized offset to lookAt, e.g. (0,0,-10) for the test villager, where
     * Minecraft gives a unit vector from pitch and yaw.
     */
    fun method_5720() = lookAt.method_1020(pos)
    fun method_33571() = class_243(pos.c[0], pos.c[1] + 1.62, pos.c[2])
    fun method_5829() = class_238(pos, method_33571())
    fun method_6113() = sleeping
}

class class_1646(world: class_1937, pos: class_243) : class_1309(world, pos) { private val field_18534 = class_4136() }

class class_1657(world: class_1937, pos: class_243) : class_1309(world, pos) {
    var spectator = false
    var sneaking = false
    fun method_7325() = spectator
    fun method_5715() = sneaking
    fun method_17356(sound: String, category: class_3419, volume: Float, pitch: Float) = println("player hears $sound at volume $volume")
}

class class_4136 {
    val gossips = HashMap<Pair<UUID, class_4139>, Int>()
    /**
     * Sums without limit and prints; Minecraft caps each gossip type's value at its maximum.
     */
    fun method_19072(target: UUID, type: class_4139, value: Int) = println("gossip $type about $target: ${gossips.merge(target to type, value, Int::plus)}")
}

open class class_1937 {
    val blocks = HashMap<class_2338, class_2680>()
    val entities = ArrayList<class_1309>()
    fun method_8320(pos: class_2338) = blocks[pos] ?: class_2680(false)
    /**
     * Filters by entity position, not by bounding box overlap as Minecraft does.
     */
    fun <T : class_1309> method_8390(type: Class<T>, box: class_238, predicate: (T) -> Boolean) = entities.filterIsInstance(type).filter { it.pos in box && predicate(it) }

    fun method_32880(context: class_5702) = context.run {
        val line = (0..256).map { i -> class_2338.method_49638(from.map { from.c[it] + (to.c[it] - from.c[it]) * i / 256 }) }
        line.firstOrNull { statePredicate(method_8320(it)) }.let { class_239(it ?: line.last(), it != null) }
    }
}

class class_3218(vararg val starts: class_3449) : class_1937() {
    fun method_27056() = this
    fun method_30349() = this
    fun method_30530(registryKey: String) = this
    fun method_47983(structure: class_3449) = structure
    fun method_41035(chunk: class_1923, predicate: (class_3449) -> Boolean) = starts.filter(predicate)
}
