package com.eldeto.equipment;

import com.flameszombielib.api.ProbabilityHelper;
import com.eldeto.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Handles the randomized selection of enchantments for Zombie crossbows.
 */
public class CrossbowEnchantmentHandler {

    /**
     * Evaluates the overall spawn chance and applies randomized enchantments to the provided crossbow.
     */
    public static void applyEnchantments(ItemStack crossbowStack, RandomSource random) {
        // 1. Check overall enchantment chance first
        int overallChance = ModConfig.CONFIG.CROSSBOW_ENCHANTMENT_CHANCE.get();
        // Failing this gate leaves the crossbow with no enchantments at all, since every later
        // roll is skipped.
        if (!ProbabilityHelper.rollPercentage(random, overallChance)) {
            return; // No enchantments for this crossbow
        }

        // 2. Roll Quick Charge (Levels 1-3)
        int quickChargeLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.CROSSBOW_QUICK_CHARGE_1_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_QUICK_CHARGE_2_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_QUICK_CHARGE_3_CHANCE.get()
        });
        if (quickChargeLevel > 0) {
            crossbowStack.m_41663_(Enchantments.f_44960_, quickChargeLevel);
        }

        // 3. Multishot and Piercing are mutually exclusive; at most one of them is applied
        boolean multishotPassed = ProbabilityHelper.rollPercentage(random, ModConfig.CONFIG.CROSSBOW_MULTISHOT_CHANCE.get());
        
        // Piercing is always rolled, even when multishot has passed, so the random sequence
        // consumed is the same either way.
        int piercingLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.CROSSBOW_PIERCING_1_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_PIERCING_2_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_PIERCING_3_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_PIERCING_4_CHANCE.get()
        });

        // At most one of the two is ever applied, because the coin flip picks a single winner when
        // both pass.
        if (multishotPassed && piercingLevel > 0) {
            // Both rolled successfully. Pick one with 50% probability.
            if (random.m_188499_()) {
                crossbowStack.m_41663_(Enchantments.f_44959_, 1);
            } else {
                crossbowStack.m_41663_(Enchantments.f_44961_, piercingLevel);
            }
        } else {
            // At most one of them rolled successfully. Enchant whichever passed.
            if (multishotPassed) {
                crossbowStack.m_41663_(Enchantments.f_44959_, 1);
            } else if (piercingLevel > 0) {
                crossbowStack.m_41663_(Enchantments.f_44961_, piercingLevel);
            }
        }

        // 4. Roll Unbreaking (Levels 1-3)
        int unbreakingLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.CROSSBOW_UNBREAKING_1_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_UNBREAKING_2_CHANCE.get(),
                ModConfig.CONFIG.CROSSBOW_UNBREAKING_3_CHANCE.get()
        });
        if (unbreakingLevel > 0) {
            crossbowStack.m_41663_(Enchantments.f_44986_, unbreakingLevel);
        }

        // 5. Roll Mending
        if (ProbabilityHelper.rollPercentage(random, ModConfig.CONFIG.CROSSBOW_MENDING_CHANCE.get())) {
            crossbowStack.m_41663_(Enchantments.f_44962_, 1);
        }
    }

    /**
     * Selects an enchantment level by checking multiple levels independently against their
     * respective probabilities, collecting all successful levels, and randomly selecting
     * one if multiple levels passed their roll.
     *
     * @param random The random source.
     * @param levelChances Array of integer percentages representing chances for each level.
     * @return The selected level (1-based), or 0 if no levels passed their rolls.
     */
    private static int selectMultiLevelEnchantment(RandomSource random, int[] levelChances) {
        List<Integer> validLevels = new ArrayList<>();
        // The index plus one gives the level, and each level rolls independently of the others.
        for (int i = 0; i < levelChances.length; i++) {
            if (ProbabilityHelper.rollPercentage(random, levelChances[i])) {
                validLevels.add(i + 1); // Store as 1-based level
            }
        }

        if (validLevels.isEmpty()) {
            return 0; // No levels passed their rolls
        }

        // Select a random level from those that passed their rolls
        int selectedIndex = random.m_188503_(validLevels.size());
        return validLevels.get(selectedIndex);
    }
}
