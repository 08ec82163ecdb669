// Replacement for the zombie library's ZombieDetectionHelper: which entities count as zombies.
package com.flameszombielib.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieDetectionHelper {
    public static boolean isApplicableZombie(Entity entity) {
        return entity instanceof Zombie;
    }
}
