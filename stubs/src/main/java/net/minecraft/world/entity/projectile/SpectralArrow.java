// Stand-in for Minecraft's SpectralArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Adds nothing here, not even glowing on hit.
 */
public class SpectralArrow extends AbstractArrow {
    public SpectralArrow(Level level, LivingEntity owner) {
        super(level, owner);
    }
}
