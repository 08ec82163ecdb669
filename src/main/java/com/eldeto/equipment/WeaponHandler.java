package com.eldeto.equipment;

import com.eldeto.event.MobSpawnHandler;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Handles equipping selected mob weapon varieties (Bow or Crossbow), assigning ammo,
 * attaching ranged goals, and evaluating randomized enchantments.
 */
public class WeaponHandler {

    /**
     * Equips the mob with a bow, attaches ranged goals, and assigns ammunition.
     */
    public static void applyBow(Zombie zombie, RandomSource random) {
        ItemStack bowStack = new ItemStack(Items.f_42411_);
        // The bow is enchanted before it is equipped, so the mob holds the final stack.
        BowEnchantmentHandler.applyEnchantments(bowStack, random);
        
        // Place item
        zombie.m_8061_(EquipmentSlot.MAINHAND, bowStack);
        // This drop chance applies to the main-hand item only.
        zombie.m_21409_(EquipmentSlot.MAINHAND, 0.085F); // 8.5% drop chance
        
        // Assign ammunition type
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        
        // Inject goals
        MobSpawnHandler.attachRangedGoals(zombie);
    }

    /**
     * Equips the mob with a crossbow, attaches ranged goals, and assigns ammunition.
     */
    public static void applyCrossbow(Zombie zombie, RandomSource random) {
        // The crossbow path uses the same ammunition store and ranged goals as the bow path.
        ItemStack crossbowStack = new ItemStack(Items.f_42717_);
        CrossbowEnchantmentHandler.applyEnchantments(crossbowStack, random);
        
        // Place item
        zombie.m_8061_(EquipmentSlot.MAINHAND, crossbowStack);
        // This matches the bow's drop chance of 0.085.
        zombie.m_21409_(EquipmentSlot.MAINHAND, 0.085F);
        
        // Assign ammunition type
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        
        // Inject goals
        MobSpawnHandler.attachRangedGoals(zombie);
    }
}
