// Replacement for the zombie library's ProbabilityHelper: percentage rolls and clamping.
package com.flameszombielib.api;

import net.minecraft.util.RandomSource;

public class ProbabilityHelper {
    /** True with the given chance; the percentage is clamped to 0..100, so 0 never passes and 100 always does. */
    public static boolean rollPercentage(RandomSource random, int percentage) {
        return random.m_188503_(100) < clamp(percentage, 0, 100);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
