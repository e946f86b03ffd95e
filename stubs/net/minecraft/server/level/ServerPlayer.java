// Stand-in for Minecraft 26.1.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Entity {
    public ServerPlayer(ServerLevel level, Vec3 position) { super(level, position); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    /** True while the eyes are nearer than 3 blocks and the buffer to the centre of the entity's block. */
    public boolean canInteractWithEntity(Entity entity, double buffer) {
        Vec3 eye = new Vec3(position.x(), position.y() + 1.62, position.z());
        return eye.distanceTo(Vec3.atCenterOf(entity.blockPosition())) < 3.0 + buffer;
    }
}
