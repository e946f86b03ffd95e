// Stand-in for Minecraft 26.1: one view of the world's blocks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks;
    private final List<Entity> entities;

    /** A new world for the server, or the client's view of the server's world. */
    protected Level(Level server) {
        this.clientSide = server != null;
        this.blocks = server != null ? server.blocks : new HashMap<>();
        this.entities = server != null ? server.entities : new ArrayList<>();
    }

    public boolean isClientSide() { return clientSide; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    /** True when no solid block's cube overlaps the box; touching is not overlapping. */
    public boolean noBlockCollision(Entity entity, AABB box) {
        return blocks.entrySet().stream()
            .noneMatch(e -> e.getValue().isSolid() && new AABB(e.getKey()).intersects(box));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> box.contains(e.blockPosition())).toList();
    }
}
