// Fabric API stand-in: an event is the list of its listeners
package net.fabricmc.fabric.api.event.player

import net.minecraft.*

class Event<T> : ArrayList<T>() {
    // Callers iterate this list directly instead of calling Fabric's invoker().
    fun register(listener: T) = add(listener)
}

object PlayerBlockBreakEvents { val AFTER = Event<(class_1937, class_1657, class_2338, class_2680, Any?) -> Unit>() }
object UseBlockCallback { val EVENT = Event<(class_1657, class_1937, Any?, class_239) -> class_1269>() }
