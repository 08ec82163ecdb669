/*
 * Exercises the equipment code in four parts: WeaponHandler arming a zombie, the bow and crossbow
 * enchantment handlers driven by config percentages, ArrowAmmunitionHandler, and ChanceHelper's
 * boundary percentages. ArrowAmmunitionHandler picks ammunition by weight, stores it as strings in
 * the zombie's persistent data, and later turns those strings into item stacks and arrow entities.
 * Config is written through TestHost.config, and a call in the middle of a test replaces the
 * earlier settings. Most tests set the relevant chances or weights to 0 or 100 so that outcomes do
 * not hinge on the seed. Where they cannot, they loop and check properties that must hold on every
 * draw.
 */
package com.eldeto.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eldeto.TestHost;
import com.eldeto.util.ChanceHelper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SpectralArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

class EquipmentTest {
    private final Level level = TestHost.level(false);
    /**
     * Seed 5 per test instance keeps rolls repeatable. The loops below keep drawing from this same
     * source, so each iteration sees new values.
     */
    private final RandomSource random = RandomSource.create(5);

    @BeforeEach
    void defaults() {
        TestHost.config();
    }

    /**
     * Writes the type and potion strings straight into persistent data, bypassing
     * assignAmmunition, so the arrow builders read exactly what the test chose.
     */
    private Zombie zombieWith(String type, String potion) {
        Zombie zombie = new Zombie(level);
        zombie.getPersistentData().m_128359_(ArrowAmmunitionHandler.NBT_ARROW_TYPE, type);
        zombie.getPersistentData().m_128359_(ArrowAmmunitionHandler.NBT_POTION_EFFECT, potion);
        return zombie;
    }

    /**
     * Common checks after a WeaponHandler call. The drop chance is compared as an exact float. The
     * goal count is 2 whichever weapon was given, matching the two ranged goals seen in
     * ModLoadingTest.
     */
    private void assertArmed(Zombie zombie, Item weapon) {
        assertTrue(zombie.m_21205_().m_150930_(weapon));
        assertEquals(0.085F, zombie.getDropChance(EquipmentSlot.MAINHAND));
        assertTrue(zombie.getPersistentData().m_128441_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));
        assertEquals(2, zombie.f_21345_.m_148105_().size());
    }

    @Test
    void applyBowArmsTheZombie() {
        Zombie zombie = new Zombie(level);
        // The zombie was never added to the level, so no join event ran. The weapon, drop chance,
        // ammunition and goals all come from applyBow itself.
        WeaponHandler.applyBow(zombie, random);
        assertArmed(zombie, Items.f_42411_);
    }

    @Test
    void applyCrossbowArmsTheZombie() {
        Zombie zombie = new Zombie(level);
        WeaponHandler.applyCrossbow(zombie, random);
        assertArmed(zombie, Items.f_42717_);
    }

    @Test
    void bowEnchantmentsFollowTheOverallAndPerLevelChances() {
        // An overall chance of 0 stops everything before any per-enchantment chance matters.
        TestHost.config("[bow_enchantments]", "bow_enchantment_chance = 0");
        ItemStack bow = new ItemStack(Items.f_42411_);
        BowEnchantmentHandler.applyEnchantments(bow, random);
        assertTrue(bow.getEnchantments().isEmpty());

        // With every chance at 100, each of the 20 bows must carry the same six enchantments.
        // Comparing the keys as a list also makes their order part of the check. Each level must
        // be at least 1 and within the caps of 5, 3 and 2 checked for the three multi-level kinds.
        TestHost.config("[bow_enchantments]", "bow_enchantment_chance = 100", "bow_unbreaking_1_chance = 100",
                "bow_unbreaking_2_chance = 100", "bow_unbreaking_3_chance = 100", "bow_mending_chance = 100",
                "bow_infinity_chance = 100", "bow_power_1_chance = 100", "bow_power_2_chance = 100",
                "bow_power_3_chance = 100", "bow_power_4_chance = 100", "bow_power_5_chance = 100",
                "bow_flame_chance = 100", "bow_punch_1_chance = 100", "bow_punch_2_chance = 100");
        for (int i = 0; i < 20; i++) {
            bow = new ItemStack(Items.f_42411_);
            BowEnchantmentHandler.applyEnchantments(bow, random);
            Map<Enchantment, Integer> levels = bow.getEnchantments();
            assertEquals(List.of(Enchantments.f_44988_, Enchantments.f_44986_, Enchantments.f_44989_,
                    Enchantments.f_44962_, Enchantments.f_44952_, Enchantments.f_44990_), List.copyOf(levels.keySet()));
            assertTrue(levels.get(Enchantments.f_44988_) <= 5 && levels.get(Enchantments.f_44986_) <= 3
                    && levels.get(Enchantments.f_44989_) <= 2 && levels.values().stream().allMatch(level -> level >= 1));
        }
    }

    @Test
    void crossbowNeverGetsMultishotWithPiercing() {
        // With every crossbow chance at 100, the only thing left to chance is which of the two
        // conflicting keys checked below the handler keeps.
        TestHost.config("[crossbow_enchantments]", "crossbow_enchantment_chance = 100", "crossbow_quick_charge_1_chance = 100",
                "crossbow_quick_charge_2_chance = 100", "crossbow_quick_charge_3_chance = 100",
                "crossbow_multishot_chance = 100", "crossbow_piercing_1_chance = 100", "crossbow_piercing_2_chance = 100",
                "crossbow_piercing_3_chance = 100", "crossbow_piercing_4_chance = 100", "crossbow_unbreaking_1_chance = 100",
                "crossbow_unbreaking_2_chance = 100", "crossbow_unbreaking_3_chance = 100", "crossbow_mending_chance = 100");
        for (int i = 0; i < 20; i++) {
            ItemStack crossbow = new ItemStack(Items.f_42717_);
            CrossbowEnchantmentHandler.applyEnchantments(crossbow, random);
            Map<Enchantment, Integer> levels = crossbow.getEnchantments();
            // assertNotEquals on two booleans means exactly one of the pair is present on each
            // crossbow, so having both or neither fails.
            assertNotEquals(levels.containsKey(Enchantments.f_44959_), levels.containsKey(Enchantments.f_44961_));
            assertTrue(levels.keySet().containsAll(List.of(Enchantments.f_44960_, Enchantments.f_44986_, Enchantments.f_44962_)));
        }
    }

    @Test
    void weightsPickTheAmmunitionAndATippedArrowStoresItsPotion() {
        // Only spectral has weight, so the type is spectral and no potion key is written at all.
        TestHost.config(TestHost.arrowWeights(0, 0, 5));
        Zombie zombie = new Zombie(level);
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        assertEquals("spectral", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));
        assertFalse(zombie.getPersistentData().m_128441_(ArrowAmmunitionHandler.NBT_POTION_EFFECT));

        // The same zombie is reassigned and its stored type is overwritten. With the default
        // tipped weights, the potion varies with the random but always carries the minecraft
        // namespace.
        TestHost.config(TestHost.arrowWeights(0, 5, 0));
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        CompoundTag data = zombie.getPersistentData();
        assertEquals("tipped", data.m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));
        assertTrue(data.m_128461_(ArrowAmmunitionHandler.NBT_POTION_EFFECT).startsWith("minecraft:"));
    }

    @Test
    void arrowStackIsAssignedWhenNothingIsStored() {
        // The zombie has no stored type yet. getArrowItemStack assigns ammunition first and keeps
        // it, as the stored spectral type checked next shows.
        TestHost.config(TestHost.arrowWeights(0, 0, 5));
        Zombie zombie = new Zombie(level);
        assertTrue(ArrowAmmunitionHandler.getArrowItemStack(zombie).m_150930_(Items.f_42737_));
        assertEquals("spectral", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));
    }

    @Test
    void createArrowEntityBuildsTheStoredTypeWithAnEighthOfEachEffect() {
        ItemStack bow = new ItemStack(Items.f_42411_);
        // The arrow class follows the stored type string: spectral gives a SpectralArrow, and
        // normal gives a plain Arrow with no effects.
        assertInstanceOf(SpectralArrow.class, ArrowAmmunitionHandler.createArrowEntity(zombieWith("spectral", ""), level, bow, 1.0F));
        Arrow normal = assertInstanceOf(Arrow.class, ArrowAmmunitionHandler.createArrowEntity(zombieWith("normal", ""), level, bow, 1.0F));
        assertTrue(normal.getEffects().isEmpty());

        // Tipped arrows carry the stored potion at an eighth of each effect's duration, so 900 / 8
        // gives 112 by integer division.
        Arrow poison = (Arrow) ArrowAmmunitionHandler.createArrowEntity(zombieWith("tipped", "minecraft:poison"), level, bow, 1.0F);
        assertEquals(Potions.f_43584_, poison.getPotion());
        assertEquals(900 / 8, poison.getEffects().get(0).m_19557_());
        Arrow harming = (Arrow) ArrowAmmunitionHandler.createArrowEntity(zombieWith("tipped", "minecraft:harming"), level, bow, 1.0F);
        assertEquals(1, harming.getEffects().get(0).m_19557_());
    }

    @Test
    void zeroWeightsAndUnknownPotionsFallBackToNormalArrowsAndPoison() {
        // With every ammunition weight at 0, the handler does not leave the type unset; it stores
        // normal.
        TestHost.config(TestHost.arrowWeights(0, 0, 0));
        Zombie zombie = new Zombie(level);
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        assertEquals("normal", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));

        // Here all fourteen tipped weights are 0, which is within range, unlike the -1 in
        // ModLoadingTest. With nothing to pick, the stored potion becomes poison.
        TestHost.config(TestHost.arrowWeights(0, 5, 0),
                "[tipped_arrow_weights]", TestHost.zeros(TestHost.TIPPED_WEIGHTS));
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        assertEquals("minecraft:poison", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_POTION_EFFECT));

        // An id with no registered potion still yields a stack, holding the same potion constant
        // that the poison arrow had above.
        ItemStack unknown = ArrowAmmunitionHandler.getArrowItemStack(zombieWith("tipped", "eldeto:no_such_potion"));
        assertEquals(Potions.f_43584_, PotionUtils.m_43579_(unknown));
    }

    @Test
    void chanceHelperNeverPassesZeroAndAlwaysPassesHundred() {
        // 500 draws from the seeded source: a 0 percent roll must fail and a 100 percent roll must
        // pass on every single draw, not just on average.
        for (int i = 0; i < 500; i++) {
            assertFalse(ChanceHelper.rollPercentage(random, 0));
            assertTrue(ChanceHelper.rollPercentage(random, 100));
        }
    }
}
