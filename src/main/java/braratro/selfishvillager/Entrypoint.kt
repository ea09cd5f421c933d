/*
 * Registers two player event handlers that turn nearby villagers against a player. Both act when
 * the player breaks a block, or uses a block tagged INTERACTABLE_PROPERTY, inside a structure's
 * bounding box. In that case they look up villagers through visibleVillagers. If any are found, a
 * sound plays for the player and each villager's gossip store gets an entry of 10 keyed by the
 * player's method_5667 value. Blocks tagged NON_PROPERTY are ignored by both handlers, and the use
 * handler only counts structures in the class_7045.field_37045 tag.
 */
package braratro.selfishvillager

import kotlin.math.PI
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1646
import net.minecraft.class_1657
import net.minecraft.class_1675
import net.minecraft.class_1923
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_239
import net.minecraft.class_3218
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_4139
import net.minecraft.class_5702
import net.minecraft.class_7045
import net.minecraft.class_7924
import org.joml.Vector3d

fun init() {
    PlayerBlockBreakEvents.AFTER.register { world, player, pos, state, _ ->
        if (state.method_26164(SelfishVillager.Tags.NON_PROPERTY)) return@register
        // The cast throws if the world is not a class_3218, whereas the use handler checks with is
        // and returns instead.
        world as class_3218

        // Only blocks inside a structure count
        val structureStarts =
            world.method_27056().method_41035(class_1923(pos)) { true }
        // The chunk lookup returns every start touching the chunk, so the block must also lie
        // inside one start's bounding box.
        if (structureStarts.none {
                it.method_14969().method_14662(
                    pos
                )
            }) return@register

        // May be optimized
        val villagerEntities = visibleVillagers(world, player, pos)

        if (villagerEntities.isEmpty()) return@register

        // Volume 1f here, against 2f in the block-use handler.
        player.method_17356(class_3417.field_15008, class_3419.field_15248, 1f, 1f)

        villagerEntities.forEach { villagerEntity ->
            villagerEntity.`selfishvillager$gossips`.method_19072(
                player.method_5667(), class_4139.field_18425, 10
            )
        }
    }

    UseBlockCallback.EVENT.register { player, world, _, hitResult ->
        if (player.method_7325()) return@register class_1269.field_5811
        if (world !is class_3218) return@register class_1269.field_5811

        // Only hits of type field_1332 go on; any other hit type returns early.
        if (hitResult.method_17783() != class_239.class_240.field_1332) return@register class_1269.field_5811

        val state = world.method_8320(hitResult.method_17777())
        // NON_PROPERTY is checked first, so a block carrying both tags never counts.
        if (state.method_26164(SelfishVillager.Tags.NON_PROPERTY)) return@register class_1269.field_5811
        if (!state.method_26164(SelfishVillager.Tags.INTERACTABLE_PROPERTY)) return@register class_1269.field_5811

        val registry = world.method_30349().method_30530(class_7924.field_41246)

        val pos = hitResult.method_17777()
        // Only blocks inside a structure carrying the tag count
        val structureStarts =
            world.method_27056().method_41035(class_1923(pos)) {
                // Keeps only starts whose structure's registry entry carries the
                // class_7045.field_37045 tag.
                registry.method_47983(it).method_40220(class_7045.field_37045)
            }
        if (structureStarts.none {
                it.method_14969().method_14662(
                    pos
                )
            }) return@register class_1269.field_5811

        // may be optimized
        val playerPos = class_2338.method_49638(player.method_5829().method_1005())
        val villagerEntities = visibleVillagers(world, player, playerPos)

        if (villagerEntities.isEmpty()) return@register class_1269.field_5811

        player.method_17356(class_3417.field_15008, class_3419.field_15248, 2f, 1f)

        villagerEntities.forEach { villagerEntity ->
            villagerEntity.`selfishvillager$gossips`.method_19072(
                player.method_5667(), class_4139.field_18424, 10
            )
        }

        // Every path in this handler returns this same value.
        class_1269.field_5811
    }
}

/**
 * Collects GossipHolder entities in a box around pos; with rayTracing on, each must also pass the
 * facing and line-of-sight checks below.
 */
private fun visibleVillagers(world: class_1937, player: class_1657, pos: class_2338): List<GossipHolder> {
    val range =
        if (player.method_5715()) SelfishVillager.Config.general.sneakRange else SelfishVillager.Config.general.detectRange
    val box = class_238(pos, pos).method_1014(range)
    // The class cast lets the query match any entity implementing GossipHolder; the result is cast
    // back to that interface.
    return world.method_8390(GossipHolder::class.java as Class<class_1309>, box) { villager ->
        if (!SelfishVillager.Config.general.rayTracing) return@method_8390 true
        // A class_1646 for which method_6113 is true never counts.
        if (villager is class_1646 && villager.method_6113()) return@method_8390 false
        val targetVector = player.method_19538().method_1020(villager.method_19538())
        val rotation = villager.method_5720()
        // Angle in degrees between the villager's facing and the direction to the player: a player
        // straight ahead gives 0, one directly behind gives 180.
        val angle = Vector3d(rotation.field_1352, rotation.field_1351, rotation.field_1350)
            .angle(Vector3d(targetVector.field_1352, targetVector.field_1351, targetVector.field_1350)) * 180 / PI
        // Both raycasts are lazy, so they run only if the earlier conditions in the return pass
        // the && short-circuit.
        val entityHitResult by lazy {
            // The limit passed is range * range, so range 16 gives 256.
            class_1675.method_18075(
                villager,
                villager.method_19538(),
                player.method_19538(),
                player.method_5829(), { it == player }, range * range
            )
        }
        val blockHitResult by lazy {
            world.method_32880(
                class_5702(
                    villager.method_33571(),
                    player.method_5829().method_1005()
                ) { it.method_26225() }
            )
        }

        // The player must be within 70 degrees of the villager's facing. The entity result must
        // not be field_1333 (a null result passes). The block raycast must not hit field_1332.
        return@method_8390 ((angle <= 70 || angle >= 290)
                && (entityHitResult?.method_17783() != class_239.class_240.field_1333 && blockHitResult.method_17783() != class_239.class_240.field_1332))
    } as List<GossipHolder>
}
