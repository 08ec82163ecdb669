package com.eldeto.equipment;

import com.flameszombielib.api.ProbabilityHelper;
import com.eldeto.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Handles the randomized selection of enchantments for Zombie bows.
 */
public class BowEnchantmentHandler {

    /**
     * Evaluates the overall spawn chance and applies randomized enchantments to the provided bow.
     */
    public static void applyEnchantments(ItemStack bowStack, RandomSource random) {
        // 1. Check overall enchantment chance first
        int overallChance = ModConfig.CONFIG.BOW_ENCHANTMENT_CHANCE.get();
        // Failing this single gate skips every later roll, so per-enchantment chances only apply
        // to bows that pass it.
        if (!ProbabilityHelper.rollPercentage(random, overallChance)) {
            return; // No enchantments for this bow
        }

        // 2. Roll Power (Levels 1-5)
        int powerLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.BOW_POWER_1_CHANCE.get(),
                ModConfig.CONFIG.BOW_POWER_2_CHANCE.get(),
                ModConfig.CONFIG.BOW_POWER_3_CHANCE.get(),
                ModConfig.CONFIG.BOW_POWER_4_CHANCE.get(),
                ModConfig.CONFIG.BOW_POWER_5_CHANCE.get()
        });
        // A level of 0 means no level passed its roll, so nothing is applied.
        if (powerLevel > 0) {
            bowStack.m_41663_(Enchantments.f_44988_, powerLevel);
        }

        // 3. Roll Unbreaking (Levels 1-3)
        int unbreakingLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.BOW_UNBREAKING_1_CHANCE.get(),
                ModConfig.CONFIG.BOW_UNBREAKING_2_CHANCE.get(),
                ModConfig.CONFIG.BOW_UNBREAKING_3_CHANCE.get()
        });
        if (unbreakingLevel > 0) {
            bowStack.m_41663_(Enchantments.f_44986_, unbreakingLevel);
        }

        // 4. Roll Punch (Levels 1-2)
        int punchLevel = selectMultiLevelEnchantment(random, new int[]{
                ModConfig.CONFIG.BOW_PUNCH_1_CHANCE.get(),
                ModConfig.CONFIG.BOW_PUNCH_2_CHANCE.get()
        });
        if (punchLevel > 0) {
            bowStack.m_41663_(Enchantments.f_44989_, punchLevel);
        }

        // 5. Roll Single Level Enchantments
        if (ProbabilityHelper.rollPercentage(random, ModConfig.CONFIG.BOW_MENDING_CHANCE.get())) {
            bowStack.m_41663_(Enchantments.f_44962_, 1);
        }
        if (ProbabilityHelper.rollPercentage(random, ModConfig.CONFIG.BOW_INFINITY_CHANCE.get())) {
            bowStack.m_41663_(Enchantments.f_44952_, 1);
        }
        if (ProbabilityHelper.rollPercentage(random, ModConfig.CONFIG.BOW_FLAME_CHANCE.get())) {
            bowStack.m_41663_(Enchantments.f_44990_, 1);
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
        // Every level rolls independently, so several levels or none may pass; the array index
        // plus one gives the level.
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
