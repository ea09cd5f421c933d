// Fabric Loader stand-in: the class loader that applies the mod's mixins and starts the mod
package net.fabricmc.loader

import com.google.gson.JsonParser
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.Type
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.SimpleRemapper
import org.objectweb.asm.tree.ClassNode

class Knot(parent: ClassLoader) : ClassLoader(parent) {
    private val mixins by lazy {
        // Entries must be strings here; fabric.mod.json also accepts config objects with an
        // environment.
        json("fabric.mod.json")["mixins"].asJsonArray.map { json(it.asString) }.flatMap { config -> config["mixins"].asJsonArray.map { config["package"].asString + "." + it.asString } }
            .flatMap { mixin -> (node(mixin).invisibleAnnotations.first { it.desc.endsWith("/Mixin;") }.values[1] as List<Type>).map { it.className to mixin } }
    }

    private fun json(name: String) = JsonParser().parse(getResource(name).readText()).asJsonObject
    private fun path(name: String) = name.replace('.', '/')
    private fun node(name: String, target: String = name) = ClassNode().also { ClassReader(getResourceAsStream(path(name) + ".class")).accept(ClassRemapper(it, SimpleRemapper(path(name), path(target))), 0) }

    override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
        val url = getResource(path(name) + ".class")
        // Each mixin's interfaces and non-constructor methods are only copied in, while the Mixin
        // library also applies injector and shadow annotations.
        findLoadedClass(name) ?: if (url == null || url.protocol == "jrt" || name.startsWith("net.fabricmc.loader.")) super.loadClass(name, resolve)
        else ClassWriter(0).also { node(name).apply { mixins.filter { it.first == name }.map { node(it.second, name) }.forEach { mixin -> interfaces.addAll(mixin.interfaces); methods.addAll(mixin.methods.filter { it.name != "<init>" }) } }.accept(it) }.toByteArray().let { defineClass(name, it, 0, it.size) }
    }

    companion object {
        fun start() = (getSystemClassLoader() as Knot).run {
            json("fabric.mod.json")["entrypoints"].asJsonObject["main"].asJsonArray.map { it.asJsonObject["value"].asString.split("::") }.forEach { (owner, method) -> Class.forName(owner, true, this).getMethod(method).invoke(null) }
        }
    }
}
