// Stand-in for Minecraft's MoveControl: strafing is not simulated.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    /**
     * Does nothing, unlike Minecraft's, which strafes the mob.
     */
    public void m_24988_(float forward, float sideways) {
    }
}
