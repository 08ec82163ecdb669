package com.eldeto.util;

import com.flameszombielib.api.ProbabilityHelper;

import net.minecraft.util.RandomSource;

/**
 * Wrapper for ProbabilityHelper.
 */
public class ChanceHelper {
    /**
     * Rolls a percentage chance (0-100%) using a RandomSource.
     * Delegates to ProbabilityHelper.
     */
    public static boolean rollPercentage(RandomSource random, int percentageChance) {
        // Only the wrapped method's result is returned; any handling of values outside 0 to 100
        // comes from ProbabilityHelper.
        return ProbabilityHelper.rollPercentage(random, percentageChance);
    }

    /**
     * Passes value, min and max to ProbabilityHelper unchanged and returns its result.
     */
    public static int clamp(int value, int min, int max) {
        return ProbabilityHelper.clamp(value, min, max);
    }
}
