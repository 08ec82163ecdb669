/*
 * Declares the server-side settings for zombies that spawn with bows or crossbows: relative
 * weights for which arrow type is picked, weights for the potion on a tipped arrow, and percentage
 * chances for bow and crossbow enchantments. The static block builds a single Forge config spec by
 * running the ServerConfig constructor against one builder. The constructor registers every entry
 * and keeps a typed handle for each in a public final field. SPEC is the object Forge loads and
 * validates against the config file, and CONFIG holds the handles that other code reads values
 * through.
 */
package com.eldeto.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModConfig {
    /**
     * Immutable spec produced once all entries are defined; Forge uses it to parse the file and
     * correct values that fall outside the declared ranges, so handle values should only be read
     * after this spec has been loaded.
     */
    public static final ForgeConfigSpec SPEC;
    /**
     * Shared handle holder built in the static block; every field inside it belongs to SPEC, so
     * reading a value always reflects the currently loaded file.
     */
    public static final ServerConfig CONFIG;

    static {
        // The builder is local on purpose: it only exists to collect definitions, and after
        // build() no more entries can be added.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Must run before build(): the spec captures only entries defined up to that call, so
        // swapping these two lines would give an empty spec and handles that belong to no loaded
        // config.
        CONFIG = new ServerConfig(builder);
        SPEC = builder.build();
    }

    /**
     * Each field is a live IntValue handle, not a copied number, so callers get the current file
     * value on every get(); the handles are created in the constructor in the same order as their
     * sections.
     */
    public static class ServerConfig {
        // 箭矢类型权重
        public final ForgeConfigSpec.IntValue NORMAL_ARROW_WEIGHT;
        public final ForgeConfigSpec.IntValue TIPPED_ARROW_WEIGHT;
        public final ForgeConfigSpec.IntValue SPECTRAL_ARROW_WEIGHT;

        // 药水效果权重
        public final ForgeConfigSpec.IntValue POISON_WEIGHT;
        public final ForgeConfigSpec.IntValue SLOWNESS_WEIGHT;
        public final ForgeConfigSpec.IntValue WEAKNESS_WEIGHT;
        public final ForgeConfigSpec.IntValue HARMING_WEIGHT;
        public final ForgeConfigSpec.IntValue SWIFTNESS_WEIGHT;
        public final ForgeConfigSpec.IntValue NIGHT_VISION_WEIGHT;
        public final ForgeConfigSpec.IntValue FIRE_RESISTANCE_WEIGHT;
        public final ForgeConfigSpec.IntValue WATER_BREATHING_WEIGHT;
        public final ForgeConfigSpec.IntValue HEALING_WEIGHT;
        public final ForgeConfigSpec.IntValue REGENERATION_WEIGHT;
        public final ForgeConfigSpec.IntValue STRENGTH_WEIGHT;
        public final ForgeConfigSpec.IntValue INVISIBILITY_WEIGHT;
        public final ForgeConfigSpec.IntValue LEAPING_WEIGHT;
        public final ForgeConfigSpec.IntValue SLOW_FALLING_WEIGHT;

        // 弓附魔概率
        public final ForgeConfigSpec.IntValue BOW_ENCHANTMENT_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_UNBREAKING_1_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_UNBREAKING_2_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_UNBREAKING_3_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_MENDING_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_INFINITY_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_POWER_1_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_POWER_2_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_POWER_3_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_POWER_4_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_POWER_5_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_FLAME_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_PUNCH_1_CHANCE;
        public final ForgeConfigSpec.IntValue BOW_PUNCH_2_CHANCE;

        // 弩附魔概率
        public final ForgeConfigSpec.IntValue CROSSBOW_ENCHANTMENT_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_QUICK_CHARGE_1_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_QUICK_CHARGE_2_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_QUICK_CHARGE_3_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_MULTISHOT_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_PIERCING_1_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_PIERCING_2_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_PIERCING_3_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_PIERCING_4_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_UNBREAKING_1_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_UNBREAKING_2_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_UNBREAKING_3_CHANCE;
        public final ForgeConfigSpec.IntValue CROSSBOW_MENDING_CHANCE;

        /**
         * Every push is paired with a pop before the next section opens; if a pop is missing,
         * later keys nest inside the previous table, for example crossbow keys would end up under
         * bow_enchantments and the file layout would change.
         */
        public ServerConfig(ForgeConfigSpec.Builder builder) {
            // A pending comment is attached by Forge to the next entry or section defined, so this
            // header lands on the arrow_weights table opened just below.
            builder.comment("============================================================",
                    "Zombies With Bows+ Configuration",
                    "Equipment selection weights are managed centrally by FLAME's Zombie Lib.",
                    "Arrow selection and tipped arrow effects use relative WEIGHTS (not percentages).",
                    "Enchantment chances are expressed as percentages (0-100).",
                    "============================================================");

            // ========== 箭矢类型权重 ==========
            builder.push("arrow_weights");
            builder.comment("============================================================",
                    "Arrow Type Selection Weights",
                    "These are WEIGHTS, not percentages.",
                    "The total does not need to equal 100. Probability = (weight / total weight).",
                    "Example: normal=70, tipped=20, spectral=10 => 70% normal, 20% tipped, 10% spectral.",
                    "Range: 0 ~ 1000",
                    "============================================================");

            // defineInRange takes the key, the default, then the inclusive minimum and maximum; 70
            // lies inside 0..1000, and a file value like 1500 falls outside the range and gets
            // corrected when loaded.
            NORMAL_ARROW_WEIGHT = builder.comment("Weight for normal vanilla arrows.")
                    .defineInRange("normal_arrow_weight", 70, 0, 1000);
            TIPPED_ARROW_WEIGHT = builder.comment("Weight for vanilla tipped arrows.")
                    .defineInRange("tipped_arrow_weight", 20, 0, 1000);
            SPECTRAL_ARROW_WEIGHT = builder.comment("Weight for vanilla spectral arrows.")
                    .defineInRange("spectral_arrow_weight", 10, 0, 1000);
            // Closes arrow_weights so the next push opens a sibling table rather than a child of
            // it.
            builder.pop();

            // ========== 药水效果权重 ==========
            builder.push("tipped_arrow_weights");
            builder.comment("============================================================",
                    "Tipped Arrow Potion Effect Selection Weights",
                    "These are WEIGHTS, not percentages, used when Tipped Arrow is selected.",
                    "The total does not need to equal 100. Probability = (weight / total weight).",
                    "Range: 0 ~ 1000",
                    "============================================================");

            // Keys in this table resolve to paths like tipped_arrow_weights.poison_weight in the
            // file; renaming a key makes Forge treat it as a new entry with its default.
            POISON_WEIGHT = builder.comment("Weight for Poison tipped arrows.")
                    .defineInRange("poison_weight", 20, 0, 1000);
            SLOWNESS_WEIGHT = builder.comment("Weight for Slowness tipped arrows.")
                    .defineInRange("slowness_weight", 20, 0, 1000);
            WEAKNESS_WEIGHT = builder.comment("Weight for Weakness tipped arrows.")
                    .defineInRange("weakness_weight", 15, 0, 1000);
            HARMING_WEIGHT = builder.comment("Weight for Harming tipped arrows.")
                    .defineInRange("harming_weight", 15, 0, 1000);
            SWIFTNESS_WEIGHT = builder.comment("Weight for Swiftness tipped arrows.")
                    .defineInRange("swiftness_weight", 5, 0, 1000);
            NIGHT_VISION_WEIGHT = builder.comment("Weight for Night Vision tipped arrows.")
                    .defineInRange("night_vision_weight", 5, 0, 1000);
            FIRE_RESISTANCE_WEIGHT = builder.comment("Weight for Fire Resistance tipped arrows.")
                    .defineInRange("fire_resistance_weight", 5, 0, 1000);
            WATER_BREATHING_WEIGHT = builder.comment("Weight for Water Breathing tipped arrows.")
                    .defineInRange("water_breathing_weight", 5, 0, 1000);
            HEALING_WEIGHT = builder.comment("Weight for Healing tipped arrows.")
                    .defineInRange("healing_weight", 5, 0, 1000);
            REGENERATION_WEIGHT = builder.comment("Weight for Regeneration tipped arrows.")
                    .defineInRange("regeneration_weight", 5, 0, 1000);
            STRENGTH_WEIGHT = builder.comment("Weight for Strength tipped arrows.")
                    .defineInRange("strength_weight", 5, 0, 1000);
            INVISIBILITY_WEIGHT = builder.comment("Weight for Invisibility tipped arrows.")
                    .defineInRange("invisibility_weight", 5, 0, 1000);
            LEAPING_WEIGHT = builder.comment("Weight for Leaping tipped arrows.")
                    .defineInRange("leaping_weight", 5, 0, 1000);
            SLOW_FALLING_WEIGHT = builder.comment("Weight for Slow Falling tipped arrows.")
                    .defineInRange("slow_falling_weight", 5, 0, 1000);
            // Ends the potion weights table before the percentage sections begin.
            builder.pop();

            // ========== 弓附魔概率 ==========
            builder.push("bow_enchantments");
            // The upper bound is 100 here rather than 1000, since this is a percentage and not a
            // weight.
            BOW_ENCHANTMENT_CHANCE = builder.comment("Overall chance for a spawned bow to be enchanted (0-100%).")
                    .defineInRange("bow_enchantment_chance", 25, 0, 100);
            BOW_UNBREAKING_1_CHANCE = builder.comment("Chance for Unbreaking I on a bow (0-100%).")
                    .defineInRange("bow_unbreaking_1_chance", 20, 0, 100);
            BOW_UNBREAKING_2_CHANCE = builder.comment("Chance for Unbreaking II on a bow (0-100%).")
                    .defineInRange("bow_unbreaking_2_chance", 10, 0, 100);
            BOW_UNBREAKING_3_CHANCE = builder.comment("Chance for Unbreaking III on a bow (0-100%).")
                    .defineInRange("bow_unbreaking_3_chance", 5, 0, 100);
            BOW_MENDING_CHANCE = builder.comment("Chance for Mending on a bow (0-100%).")
                    .defineInRange("bow_mending_chance", 5, 0, 100);
            BOW_INFINITY_CHANCE = builder.comment("Chance for Infinity on a bow (0-100%).")
                    .defineInRange("bow_infinity_chance", 10, 0, 100);
            // Each Power level is its own key with defaults falling from 20 down to 2 at level V;
            // nothing in the ranges makes the levels add up to 100.
            BOW_POWER_1_CHANCE = builder.comment("Chance for Power I on a bow (0-100%).")
                    .defineInRange("bow_power_1_chance", 20, 0, 100);
            BOW_POWER_2_CHANCE = builder.comment("Chance for Power II on a bow (0-100%).")
                    .defineInRange("bow_power_2_chance", 15, 0, 100);
            BOW_POWER_3_CHANCE = builder.comment("Chance for Power III on a bow (0-100%).")
                    .defineInRange("bow_power_3_chance", 10, 0, 100);
            BOW_POWER_4_CHANCE = builder.comment("Chance for Power IV on a bow (0-100%).")
                    .defineInRange("bow_power_4_chance", 5, 0, 100);
            BOW_POWER_5_CHANCE = builder.comment("Chance for Power V on a bow (0-100%).")
                    .defineInRange("bow_power_5_chance", 2, 0, 100);
            BOW_FLAME_CHANCE = builder.comment("Chance for Flame on a bow (0-100%).")
                    .defineInRange("bow_flame_chance", 5, 0, 100);
            BOW_PUNCH_1_CHANCE = builder.comment("Chance for Punch I on a bow (0-100%).")
                    .defineInRange("bow_punch_1_chance", 15, 0, 100);
            BOW_PUNCH_2_CHANCE = builder.comment("Chance for Punch II on a bow (0-100%).")
                    .defineInRange("bow_punch_2_chance", 5, 0, 100);
            // Closes bow_enchantments; the crossbow section below must start at the top level
            // again.
            builder.pop();

            // ========== 弩附魔概率 ==========
            builder.push("crossbow_enchantments");
            CROSSBOW_ENCHANTMENT_CHANCE = builder.comment("Overall chance for a spawned crossbow to be enchanted (0-100%).")
                    .defineInRange("crossbow_enchantment_chance", 25, 0, 100);
            CROSSBOW_QUICK_CHARGE_1_CHANCE = builder.comment("Chance for Quick Charge I on a crossbow (0-100%).")
                    .defineInRange("crossbow_quick_charge_1_chance", 20, 0, 100);
            CROSSBOW_QUICK_CHARGE_2_CHANCE = builder.comment("Chance for Quick Charge II on a crossbow (0-100%).")
                    .defineInRange("crossbow_quick_charge_2_chance", 10, 0, 100);
            CROSSBOW_QUICK_CHARGE_3_CHANCE = builder.comment("Chance for Quick Charge III on a crossbow (0-100%).")
                    .defineInRange("crossbow_quick_charge_3_chance", 5, 0, 100);
            // The exclusivity with Piercing is stated only in the entry text; the range alone lets
            // both Multishot and Piercing values be set to any percentage independently.
            CROSSBOW_MULTISHOT_CHANCE = builder.comment("Chance for Multishot on a crossbow (0-100%). Mutually exclusive with Piercing.")
                    .defineInRange("crossbow_multishot_chance", 10, 0, 100);
            CROSSBOW_PIERCING_1_CHANCE = builder.comment("Chance for Piercing I on a crossbow (0-100%).")
                    .defineInRange("crossbow_piercing_1_chance", 20, 0, 100);
            CROSSBOW_PIERCING_2_CHANCE = builder.comment("Chance for Piercing II on a crossbow (0-100%).")
                    .defineInRange("crossbow_piercing_2_chance", 15, 0, 100);
            CROSSBOW_PIERCING_3_CHANCE = builder.comment("Chance for Piercing III on a crossbow (0-100%).")
                    .defineInRange("crossbow_piercing_3_chance", 10, 0, 100);
            CROSSBOW_PIERCING_4_CHANCE = builder.comment("Chance for Piercing IV on a crossbow (0-100%).")
                    .defineInRange("crossbow_piercing_4_chance", 5, 0, 100);
            CROSSBOW_UNBREAKING_1_CHANCE = builder.comment("Chance for Unbreaking I on a crossbow (0-100%).")
                    .defineInRange("crossbow_unbreaking_1_chance", 20, 0, 100);
            CROSSBOW_UNBREAKING_2_CHANCE = builder.comment("Chance for Unbreaking II on a crossbow (0-100%).")
                    .defineInRange("crossbow_unbreaking_2_chance", 10, 0, 100);
            CROSSBOW_UNBREAKING_3_CHANCE = builder.comment("Chance for Unbreaking III on a crossbow (0-100%).")
                    .defineInRange("crossbow_unbreaking_3_chance", 5, 0, 100);
            CROSSBOW_MENDING_CHANCE = builder.comment("Chance for Mending on a crossbow (0-100%).")
                    .defineInRange("crossbow_mending_chance", 5, 0, 100);
            // Final pop returns the builder to the root level, leaving it ready for build() in the
            // static block.
            builder.pop();
        }
    }
}
