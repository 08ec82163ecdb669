// Stand-in for Minecraft's Zombie: a mob of the zombie's size and speed.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level, 1.95F, 1.74F, 0.23D);
    }
}
