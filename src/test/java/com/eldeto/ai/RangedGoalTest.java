/*
 * Ticks armed zombies standing 10 blocks from a target and checks the ranged goals' timing and how
 * enchantments change the arrows they spawn. TestHost.zombie adds each zombie to the level before
 * equipping it, and TestHost.arrows counts every arrow in that level. Tests that need a second
 * clean count therefore build a fresh level. Each test resets the config to empty TOML first.
 */
package com.eldeto.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eldeto.TestHost;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

class RangedGoalTest {
    /**
     * JUnit makes a new test instance per method, so each test starts with an empty level and its
     * arrow counts only see its own shots.
     */
    private final Level level = TestHost.level(false);

    @BeforeEach
    void defaults() {
        TestHost.config();
    }

    private static void tick(Zombie zombie, int ticks) {
        for (int i = 0; i < ticks; i++) {
            zombie.tick();
        }
    }

    @Test
    void bowIsDrawnTwentyTicksThenShotAndNothingStartsWithoutIt() {
        Zombie zombie = TestHost.zombie(level, new ItemStack(Items.f_42411_));
        // On tick 24 the bow is still in use and nothing has been shot, and tick 25 spawns the
        // first arrow. A change to the draw length or to the start delay shifts both of these
        // checks.
        tick(zombie, 24);
        assertTrue(zombie.m_6117_());
        assertTrue(TestHost.arrows(level).isEmpty());
        tick(zombie, 1);
        assertEquals(1, TestHost.arrows(level).size());

        Level unarmed = TestHost.level(false);
        Zombie empty = TestHost.zombie(unarmed, ItemStack.EMPTY);
        // Forty ticks with an empty hand are enough to cover a full draw, yet the goal never
        // starts using an item.
        tick(empty, 40);
        assertFalse(empty.m_6117_());
        assertTrue(TestHost.arrows(unarmed).isEmpty());
    }

    @Test
    void powerPunchAndFlameChangeTheArrow() {
        ItemStack bow = new ItemStack(Items.f_42411_);
        bow.m_41663_(Enchantments.f_44988_, 2);
        bow.m_41663_(Enchantments.f_44989_, 1);
        bow.m_41663_(Enchantments.f_44990_, 1);
        // At 25 ticks an unenchanted bow has shot once, so exactly one arrow exists to inspect.
        tick(TestHost.zombie(level, bow), 25);
        AbstractArrow arrow = TestHost.arrows(level).get(0);
        // The expected damage is 2.0 + 2 * 0.5 + 0.5 = 3.5: base 2.0, plus 0.5 per level for the
        // level-2 enchantment, plus another 0.5.
        assertEquals(2.0 + 2 * 0.5 + 0.5, arrow.m_36789_());
        assertEquals(1, arrow.getKnockback());
        assertEquals(100, arrow.getFireSeconds());
    }

    @Test
    void crossbowChargesFiresOnceAndCoolsDown() {
        ItemStack crossbow = new ItemStack(Items.f_42717_);
        Zombie zombie = TestHost.zombie(level, crossbow);
        // m_40932_ on the held stack stays false through tick 25 and turns true on tick 26. Tick
        // 27 shoots, leaving one arrow in the level and m_40932_ false again.
        tick(zombie, 25);
        assertFalse(CrossbowItem.m_40932_(crossbow));
        tick(zombie, 1);
        assertTrue(CrossbowItem.m_40932_(crossbow));
        tick(zombie, 1);
        assertEquals(1, TestHost.arrows(level).size());
        assertFalse(CrossbowItem.m_40932_(crossbow));
        // After the shot, 20 ticks pass with the zombie not using the item, and on the 21st it
        // starts loading again. This pins the cooldown length.
        tick(zombie, 20);
        assertFalse(zombie.m_6117_());
        tick(zombie, 1);
        assertTrue(zombie.m_6117_());
    }

    @Test
    void quickChargeMultishotAndPiercingChangeTheShot() {
        ItemStack multishot = new ItemStack(Items.f_42717_);
        multishot.m_41663_(Enchantments.f_44960_, 3);
        multishot.m_41663_(Enchantments.f_44959_, 1);
        Zombie zombie = TestHost.zombie(level, multishot);
        // With these two enchantments the stack reads true from m_40932_ after 11 ticks instead of
        // 26, and the next tick spawns three arrows from one shot.
        tick(zombie, 11);
        assertTrue(CrossbowItem.m_40932_(multishot));
        tick(zombie, 1);
        assertEquals(3, TestHost.arrows(level).size());

        Level other = TestHost.level(false);
        ItemStack piercing = new ItemStack(Items.f_42717_);
        piercing.m_41663_(Enchantments.f_44961_, 4);
        // A fresh level isolates the count. 27 ticks is the unenchanted charge-and-fire point, and
        // the arrow's pierce level equals the enchantment level of 4.
        tick(TestHost.zombie(other, piercing), 27);
        assertEquals(4, TestHost.arrows(other).get(0).getPierceLevel());
    }
}
