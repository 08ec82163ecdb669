// Stand-in for Minecraft's AbstractArrow: spawns at its shooter's eye, keeps its motion, damage, knockback and pierce level.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Arrows here have no tick, so they never fly or hit anything; shoot only stores the motion.
 */
public abstract class AbstractArrow extends Entity {
    private final LivingEntity owner;
    private double baseDamage = 2.0D;
    private int knockback;
    private byte pierceLevel;
    private double motionX;
    private double motionY;
    private double motionZ;

    protected AbstractArrow(Level level, LivingEntity owner) {
        super(level, 0.5F, 0.13F);
        this.owner = owner;
        setPos(owner.m_20185_(), owner.getEyeY() - 0.1D, owner.m_20189_());
    }

    /** Aims along (x, y, z), spread by the inaccuracy, at the given speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        RandomSource random = m_217043_();
        double spread = 0.0172275D * inaccuracy;
        motionX = (x / length + (random.m_188501_() - random.m_188501_()) * spread) * velocity;
        motionY = (y / length + (random.m_188501_() - random.m_188501_()) * spread) * velocity;
        motionZ = (z / length + (random.m_188501_() - random.m_188501_()) * spread) * velocity;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public void m_36781_(double damage) {
        baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    public int getKnockback() {
        return knockback;
    }

    public void m_36767_(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public byte getPierceLevel() {
        return pierceLevel;
    }
}
