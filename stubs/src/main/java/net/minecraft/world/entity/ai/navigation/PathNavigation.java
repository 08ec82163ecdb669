// Stand-in for Minecraft's PathNavigation: walks the mob straight toward an entity, a step each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * The mob walks straight at the target with no path search, so moveTo always succeeds, unlike
 * Minecraft, which fails when no path exists.
 */
public class PathNavigation {
    private final Mob mob;
    private final double baseSpeed;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob, double baseSpeed) {
        this.mob = mob;
        this.baseSpeed = baseSpeed;
    }

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        target = null;
    }

    public boolean m_26571_() {
        return target == null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(baseSpeed * speed, distance);
        if (distance > 0) {
            mob.setPos(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
        }
        if (step == distance) {
            target = null;
        }
    }
}
