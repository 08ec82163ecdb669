package com.eldeto.event;

import com.flameszombielib.api.ZombieDetectionHelper;
import com.eldeto.EldeTo;
import com.eldeto.ai.ZombieBowAttackGoal;
import com.eldeto.ai.ZombieCrossbowAttackGoal;
import com.eldeto.equipment.ArrowAmmunitionHandler;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles zombie goal attachment on level join and projectile selection.
 */
@Mod.EventBusSubscriber(modid = EldeTo.MOD_ID)
public class MobSpawnHandler {
    
    /**
     * Checks if zombie has ranged attack goals and adds them if missing.
     */
    public static void attachRangedGoals(Zombie zombie) {
        // Check if ZombieBowAttackGoal already exists
        boolean hasBowGoal = zombie.f_21345_.m_148105_().stream()
                .anyMatch(goal -> goal.m_26015_() instanceof ZombieBowAttackGoal);
        
        // Goals are matched by class, so a re-join of the same zombie finds its existing goal and
        // is not given a second copy.
        if (!hasBowGoal) {
            // Add bow attack goal with priority 2
            zombie.f_21345_.m_25352_(2, new ZombieBowAttackGoal(zombie, 1.0D, 20, 15.0F));
        }
        
        // Check if ZombieCrossbowAttackGoal already exists
        boolean hasCrossbowGoal = zombie.f_21345_.m_148105_().stream()
                .anyMatch(goal -> goal.m_26015_() instanceof ZombieCrossbowAttackGoal);
        
        // The crossbow goal is checked separately, so a zombie that already has only one of the
        // two goals still gets the other.
        if (!hasCrossbowGoal) {
            // Add crossbow attack goal with priority 2
            zombie.f_21345_.m_25352_(2, new ZombieCrossbowAttackGoal(zombie, 1.0D, 15.0F));
        }
    }
    
    /**
     * Attaches ranged AI goals when an applicable zombie joins a level.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Only process applicable zombies
        if (ZombieDetectionHelper.isApplicableZombie(event.getEntity())) {
            // The helper may accept entities that are not Zombie instances; those are skipped
            // because the goals need a Zombie.
            if (!(event.getEntity() instanceof Zombie zombie)) {
                return;
            }
            
            // Skip if on client side
            if (zombie.m_9236_().f_46443_) {
                return;
            }
            
            // Attach goals if missing (existing-goal check prevents duplicates)
            attachRangedGoals(zombie);
        }
    }
    
    /**
     * Replaces zombie's projectile with appropriate arrow type when shooting.
     */
    @SubscribeEvent
    public static void onLivingGetProjectile(LivingGetProjectileEvent event) {
        // Only process for zombies shooting
        if (ZombieDetectionHelper.isApplicableZombie(event.getEntity())) {
            if (!(event.getEntity() instanceof Zombie zombie)) {
                return;
            }
            
            // Get the appropriate arrow stack from ammunition resolver
            ItemStack projectile = ArrowAmmunitionHandler.getArrowItemStack(zombie);
            // An empty stack leaves the event's projectile untouched, so the zombie falls back to
            // whatever ammunition it would otherwise use.
            if (!projectile.m_41619_()) {
                event.setProjectileItemStack(projectile);
            }
        }
    }
}
