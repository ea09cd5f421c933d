/*
 * Holds the mod's two block tag keys in the selfishvillager namespace and one shared, mutable
 * config whose defaults are 16, 8 and ray tracing on; the tests change it at run time.
 */
package braratro.selfishvillager

import net.minecraft.class_2960
import net.minecraft.class_6862
import net.minecraft.class_7924

object SelfishVillager {
    object Tags {
        val NON_PROPERTY = block("non_property")
        val INTERACTABLE_PROPERTY = block("interactable_property")

        private fun block(path: String) = class_6862.method_40092(class_7924.field_41254, class_2960("selfishvillager", path))
    }

    object Config {
        val general = General()

        class General(var detectRange: Double = 16.0, var sneakRange: Double = 8.0, var rayTracing: Boolean = true)
    }
}
