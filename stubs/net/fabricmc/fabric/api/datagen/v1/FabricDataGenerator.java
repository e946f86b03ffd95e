// Stand-in for Fabric API: one mod's data generator, which keeps the packs it makes.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final String modId;
    public final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) { this.modId = modId; }

    public Pack createPack() {
        Pack pack = new Pack(modId);
        packs.add(pack);
        return pack;
    }

    public record Pack(String modId) {}
}
