// Stand-in for NeoForge 21.1.
package net.neoforged.fml.common;

/**
 * There is no runtime retention here, unlike NeoForge's annotation, so reflection cannot see it.
 */
public @interface Mod {
    String value();
}
