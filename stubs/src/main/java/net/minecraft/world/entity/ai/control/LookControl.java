// Stand-in for Minecraft's LookControl: looking is not simulated.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Does nothing, unlike Minecraft's, which sets a look target.
     */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
    }
}
