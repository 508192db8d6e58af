// Stand-in for Forge's @Mod: marks the class Forge builds for the mod id in value().
package net.minecraftforge.fml.common;

public @interface Mod {
    String value();
}
