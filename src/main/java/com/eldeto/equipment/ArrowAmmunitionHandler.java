/*
 * Picks and stores the ammunition a zombie archer uses, then turns that choice into an item stack
 * and a projectile entity. assignAmmunition runs two weighted rolls, one for the arrow kind and
 * one for the potion of a tipped arrow, and writes the results as strings into the zombie's
 * persistent data. getArrowItemStack reads those strings back, calling assignAmmunition first when
 * no arrow kind is stored, so an unassigned mob gets ammunition lazily. createArrowEntity builds
 * on getArrowItemStack, so the stored data is the single source for the item and the entity.
 */
package com.eldeto.equipment;

import com.eldeto.EldeTo;
import com.eldeto.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles the ammunition (arrow types) for Zombie bow attackers.
 * Stores the assigned projectile profile string directly in the entity's persistent NBT.
 */
public class ArrowAmmunitionHandler {

    /**
     * Keys into the zombie's persistent data; the potion key is written only when the tipped kind
     * is chosen.
     */
    public static final String NBT_ARROW_TYPE = "eldeto:arrow_type";
    public static final String NBT_POTION_EFFECT = "eldeto:potion_effect";

    // Available arrow configurations
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_SPECTRAL = "spectral";
    public static final String TYPE_TIPPED = "tipped";

    /**
     * Pairs a potion with a weight that is always positive, because addPotionIfPositive filters
     * out the rest.
     */
    private record PotionWeight(Potion potion, int weight) {}

    /**
     * Weighted randomization of an arrow type, followed by potion selection if it is a tipped arrow.
     */
    public static void assignAmmunition(Zombie zombie, RandomSource random) {
        // Negative config values are clamped to 0, so a bad setting removes a kind instead of
        // shrinking another kind's range.
        int normalWeight = Math.max(0, ModConfig.CONFIG.NORMAL_ARROW_WEIGHT.get());
        int tippedWeight = Math.max(0, ModConfig.CONFIG.TIPPED_ARROW_WEIGHT.get());
        int spectralWeight = Math.max(0, ModConfig.CONFIG.SPECTRAL_ARROW_WEIGHT.get());
        
        // Example: normal 6, tipped 3, spectral 1 gives a total of 10.
        int totalWeight = normalWeight + tippedWeight + spectralWeight;
        
        String selectedType = TYPE_NORMAL;
        
        if (totalWeight <= 0) {
            EldeTo.LOGGER.warn("All arrow weights configured to 0. Falling back to Normal Arrow.");
            selectedType = TYPE_NORMAL;
        } else {
            // With the example weights, rolls 0 to 5 select normal, 6 to 8 tipped and 9 spectral.
            // The order of the checks sets which range each kind owns.
            int roll = random.m_188503_(totalWeight);
            if (roll < normalWeight) {
                selectedType = TYPE_NORMAL;
            } else if (roll < normalWeight + tippedWeight) {
                selectedType = TYPE_TIPPED;
            } else {
                selectedType = TYPE_SPECTRAL;
            }
        }
        
        // Write directly to persistent NBT
        CompoundTag data = zombie.getPersistentData();
        // The arrow kind is written before the potion, and it overwrites any earlier choice.
        data.m_128359_(NBT_ARROW_TYPE, selectedType);
        
        // Select potion weighting if it's a tipped arrow
        if (TYPE_TIPPED.equals(selectedType)) {
            Potion selectedPotion = selectTippedPotion(random);
            ResourceLocation potionId = ForgeRegistries.POTIONS.getKey(selectedPotion);
            // If the registry has no key for the chosen potion, the id of the fallback potion
            // Potions.f_43584_ is stored instead, so a tipped mob always gets a potion entry.
            if (potionId != null) {
                data.m_128359_(NBT_POTION_EFFECT, potionId.toString());
            } else {
                data.m_128359_(NBT_POTION_EFFECT, ForgeRegistries.POTIONS.getKey(Potions.f_43584_).toString());
            }
        }
    }

    /**
     * Selects a random tipped arrow potion effect based on the configured weights.
     */
    private static Potion selectTippedPotion(RandomSource random) {
        // The order of the addPotionIfPositive calls fixes the order of the cumulative ranges in
        // the roll loop below.
        List<PotionWeight> weightedPotions = new ArrayList<>();
        
        addPotionIfPositive(weightedPotions, Potions.f_43584_, ModConfig.CONFIG.POISON_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43615_, ModConfig.CONFIG.SLOWNESS_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43593_, ModConfig.CONFIG.WEAKNESS_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43582_, ModConfig.CONFIG.HARMING_WEIGHT.get());
        
        addPotionIfPositive(weightedPotions, Potions.f_43612_, ModConfig.CONFIG.SWIFTNESS_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43603_, ModConfig.CONFIG.NIGHT_VISION_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43610_, ModConfig.CONFIG.FIRE_RESISTANCE_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43621_, ModConfig.CONFIG.WATER_BREATHING_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43623_, ModConfig.CONFIG.HEALING_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43587_, ModConfig.CONFIG.REGENERATION_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43590_, ModConfig.CONFIG.STRENGTH_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43605_, ModConfig.CONFIG.INVISIBILITY_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43607_, ModConfig.CONFIG.LEAPING_WEIGHT.get());
        addPotionIfPositive(weightedPotions, Potions.f_43596_, ModConfig.CONFIG.SLOW_FALLING_WEIGHT.get());

        int totalWeight = 0;
        for (PotionWeight pw : weightedPotions) {
            totalWeight += pw.weight();
        }

        // Reached when every potion weight is zero or negative, because then the list is empty.
        if (totalWeight <= 0) {
            EldeTo.LOGGER.warn("All tipped arrow weights configured to 0. Falling back to Poison.");
            return Potions.f_43584_;
        }

        // Example: weights 4, 0, 2 keep two entries with a total of 6. Rolls 0 to 3 return the
        // first potion and 4 to 5 the third.
        int roll = random.m_188503_(totalWeight);
        int current = 0;
        for (PotionWeight pw : weightedPotions) {
            current += pw.weight();
            if (roll < current) {
                return pw.potion();
            }
        }

        // Only reached if the roll is not below the summed weights.
        return Potions.f_43584_; // Secondary safety
    }

    private static void addPotionIfPositive(List<PotionWeight> list, Potion potion, int weight) {
        // Entries with a weight of zero or less are skipped, so they take up no part of the roll
        // range.
        if (weight > 0) {
            list.add(new PotionWeight(potion, weight));
        }
    }

    /**
     * Resolves the real vanilla ItemStack representation of the assigned ammunition type on a mob.
     */
    public static ItemStack getArrowItemStack(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        // Reading an unassigned mob rolls and saves its ammunition here, so this getter can change
        // the mob's data.
        if (!data.m_128441_(NBT_ARROW_TYPE)) {
            assignAmmunition(zombie, zombie.m_217043_());
        }
        
        String type = data.m_128461_(NBT_ARROW_TYPE);
        
        if (TYPE_SPECTRAL.equals(type)) {
            return new ItemStack(Items.f_42737_);
        } else if (TYPE_TIPPED.equals(type)) {
            // A tipped mob whose potion entry is empty or unknown to the registry falls back to
            // Potions.f_43584_.
            String potionIdStr = data.m_128461_(NBT_POTION_EFFECT);
            Potion potion = null;
            if (!potionIdStr.isEmpty()) {
                potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(potionIdStr));
            }
            if (potion == null) {
                potion = Potions.f_43584_;
            }
            return PotionUtils.m_43549_(new ItemStack(Items.f_42738_), potion);
        } else {
            // Any stored kind other than spectral or tipped, including an unexpected string, gives
            // a normal arrow.
            return new ItemStack(Items.f_42412_);
        }
    }

    /**
     * Spawns the correct subclass of AbstractArrow projectile based on the mob's assigned ammunition.
     */
    public static AbstractArrow createArrowEntity(Zombie zombie, Level level, ItemStack weaponStack, float velocity) {
        // The projectile class is chosen by comparing this item, not the stored string, so it
        // always matches getArrowItemStack.
        ItemStack arrowStack = getArrowItemStack(zombie);
        
        if (arrowStack.m_150930_(Items.f_42737_)) {
            return new SpectralArrow(level, zombie);
        } else if (arrowStack.m_150930_(Items.f_42738_)) {
            Arrow tippedArrow = new Arrow(level, zombie);
            // The stack is given to the arrow first, and the reduced custom effects are added to
            // it afterwards.
            tippedArrow.m_36878_(arrowStack);
            
            // Additionally add each potion effect as a custom effect at an eighth of its duration (at least 1 tick)
            Potion potion = PotionUtils.m_43579_(arrowStack);
            // No custom effects are added when the stack resolves to Potions.f_43598_.
            if (potion != Potions.f_43598_) {
                for (MobEffectInstance inst : potion.m_43488_()) {
                    // Example: a duration of 900 ticks becomes 112, while 5 ticks would give 0 and
                    // is raised to 1.
                    int duration = Math.max(inst.m_19557_() / 8, 1);
                    tippedArrow.m_36870_(new MobEffectInstance(
                            inst.m_19544_(),
                            duration,
                            inst.m_19564_(),
                            inst.m_19571_(),
                            inst.m_19572_()
                    ));
                }
            }
            return tippedArrow;
        } else {
            // Spectral and tipped stacks are handled above, so this branch gives a plain arrow for
            // the normal kind.
            return new Arrow(level, zombie);
        }
    }
}
