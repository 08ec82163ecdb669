package com.eldeto;

import com.electronwill.nightconfig.toml.TomlParser;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.Main;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Joins the mod to the stand-in host as the launcher does, and makes config, levels and zombies for the tests.
 */
public final class TestHost {
    static {
        // Runs once, on first use of this class, so every test class gets the mod, its COMMON spec
        // and the subscribers before its first config call.
        Main.loadMod();
    }

    /** Loads TOML text into the COMMON spec that the mod registered. */
    public static void config(String... lines) {
        // With no lines this parses empty text, which the tests use to reset to defaults.
        ModLoadingContext.get().getConfig(ModConfig.Type.COMMON).setConfig(new TomlParser().parse(String.join("\n", lines)));
    }

    public static final String[] TIPPED_WEIGHTS = {"poison_weight", "slowness_weight", "weakness_weight", "harming_weight",
            "swiftness_weight", "night_vision_weight", "fire_resistance_weight", "water_breathing_weight", "healing_weight",
            "regeneration_weight", "strength_weight", "invisibility_weight", "leaping_weight", "slow_falling_weight"};

    /**
     * The text opens with its own section header, so keys of another section must follow a new
     * header.
     */
    public static String arrowWeights(int normal, int tipped, int spectral) {
        return "[arrow_weights]\nnormal_arrow_weight = " + normal + "\ntipped_arrow_weight = " + tipped
                + "\nspectral_arrow_weight = " + spectral;
    }

    /** Lines setting each key to 0. */
    public static String zeros(String... keys) {
        // zeros("a", "b") gives "a = 0\nb = 0".
        return Arrays.stream(keys).map(key -> key + " = 0").collect(Collectors.joining("\n"));
    }

    public static Level level(boolean clientSide) {
        // The fixed seed makes the entity randoms forked from this level repeat between runs.
        return new Level(clientSide, Difficulty.NORMAL, 7);
    }

    /** A zombie that joined the level 10 blocks from the target it aims at, holding the given weapon. */
    public static Zombie zombie(Level level, ItemStack weapon) {
        Zombie zombie = new Zombie(level);
        zombie.setPos(10, 0, 0);
        zombie.setTarget(new LivingEntity(level, 1.8F, 1.62F));
        level.m_7967_(zombie);
        // The weapon is set after joining, so it replaces whatever the join handed out.
        // ItemStack.EMPTY leaves the zombie unarmed.
        zombie.m_8061_(EquipmentSlot.MAINHAND, weapon);
        return zombie;
    }

    public static List<AbstractArrow> arrows(Level level) {
        return level.getEntities().stream().filter(AbstractArrow.class::isInstance).map(AbstractArrow.class::cast).toList();
    }
}
