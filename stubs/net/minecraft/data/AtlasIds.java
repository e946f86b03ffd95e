// Stand-in for Minecraft 26.1.
package net.minecraft.data;

import net.minecraft.resources.Identifier;

public final class AtlasIds {
    public static final Identifier PAINTINGS = Identifier.fromNamespaceAndPath("minecraft", "paintings");
}
