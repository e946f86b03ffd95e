/*
 * Exposes Painting's setVariant through an invoker, so code can cast a Painting to this interface
 * and change its variant.
 */
package coffee.paintingsgui.mixin;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Painting.class)
public interface PaintingAccessor {
    @Invoker("setVariant")
    void invokeSetVariant(Holder<PaintingVariant> variant);
}
