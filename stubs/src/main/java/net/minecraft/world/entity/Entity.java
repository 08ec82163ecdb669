// Stand-in for Minecraft's Entity: position, size, level, random, persistent data and fire.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final RandomSource random;
    private final CompoundTag persistentData = new CompoundTag();
    private final float height;
    private final float eyeHeight;
    private double x;
    private double y;
    private double z;
    private int fireSeconds;

    public Entity(Level level, float height, float eyeHeight) {
        this.level = level;
        // Forked from the level's seeded source so that runs repeat; Minecraft gives each entity
        // an unseeded source.
        this.random = level.random.fork();
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + height * scale;
    }

    public double getEyeY() {
        return y + eyeHeight;
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Nothing is hurt in the stand-in, so every entity stays alive. */
    public boolean m_6084_() {
        return true;
    }

    public Level m_9236_() {
        return level;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_20254_(int seconds) {
        fireSeconds = seconds;
    }

    public int getFireSeconds() {
        return fireSeconds;
    }

    /**
     * Plays nothing, whereas Minecraft plays the sound at the entity unless it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
}
