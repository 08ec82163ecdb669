/*
 * Checks how the mod hooks into the host: constructing it registers a bow and a crossbow equipment
 * entry at weight 40 each, plus its COMMON config spec; config sections reach the ammunition and
 * enchantment handlers; the level-join event arms server-side zombies once and ignores client-side
 * ones; and m_6298_ answers with the stored arrow kind. Loading TestHost runs Main.loadMod in its
 * static block, so the mod is already constructed and its subscribers registered before any test
 * body runs. Each test then resets the COMMON config with empty TOML, so settings from another
 * test do not carry over.
 */
package com.eldeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eldeto.ai.ZombieBowAttackGoal;
import com.eldeto.ai.ZombieCrossbowAttackGoal;
import com.eldeto.equipment.ArrowAmmunitionHandler;
import com.eldeto.equipment.BowEnchantmentHandler;
import com.eldeto.equipment.CrossbowEnchantmentHandler;
import com.flameszombielib.api.EquipmentRegistry;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class ModLoadingTest {
    @BeforeEach
    void defaults() {
        TestHost.config();
    }

    @Test
    void constructingTheModRegistersBothWeaponsAndTheCommonConfig() {
        // The mod is constructed a second time here, since TestHost already built it once. The
        // registry keys entries by id in a LinkedHashMap, so re-registering replaces the earlier
        // entry and the map still holds exactly two.
        new EldeTo();
        // Maps each id, printed as namespace:path by ResourceLocation.toString, to the weight it
        // was registered with.
        Map<String, Integer> weights = EquipmentRegistry.getEntries().stream()
                .collect(Collectors.toMap(entry -> entry.id().toString(), EquipmentRegistry.Entry::weight));
        assertEquals(Map.of("eldeto:bow", 40, "eldeto:crossbow", 40), weights);
        // This uses assertSame rather than assertEquals because TestHost.config writes into
        // whatever the context returns for COMMON, so that must be the mod's own spec object.
        assertSame(com.eldeto.config.ModConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
    }

    @Test
    void configSectionsReachTheHandlersAndOutOfRangeValuesFallBackToDefaults() {
        // Only tipped arrows have weight, and every tipped weight is 0 except slowness. The bow
        // chances leave only flame at 100 and the crossbow chances leave only mending at 100. Each
        // pick below therefore has one possible outcome, whatever the seed gives.
        TestHost.config(TestHost.arrowWeights(0, 100, 0),
                "[tipped_arrow_weights]", TestHost.zeros(TestHost.TIPPED_WEIGHTS).replace("slowness_weight = 0", "slowness_weight = -1"),
                "[bow_enchantments]", "bow_enchantment_chance = 100", "bow_flame_chance = 100", TestHost.zeros(
                        "bow_unbreaking_1_chance", "bow_unbreaking_2_chance", "bow_unbreaking_3_chance", "bow_mending_chance",
                        "bow_infinity_chance", "bow_power_1_chance", "bow_power_2_chance", "bow_power_3_chance",
                        "bow_power_4_chance", "bow_power_5_chance", "bow_punch_1_chance", "bow_punch_2_chance"),
                "[crossbow_enchantments]", "crossbow_enchantment_chance = 100", "crossbow_mending_chance = 100",
                TestHost.zeros("crossbow_quick_charge_1_chance", "crossbow_quick_charge_2_chance",
                        "crossbow_quick_charge_3_chance", "crossbow_multishot_chance", "crossbow_piercing_1_chance",
                        "crossbow_piercing_2_chance", "crossbow_piercing_3_chance", "crossbow_piercing_4_chance",
                        "crossbow_unbreaking_1_chance", "crossbow_unbreaking_2_chance", "crossbow_unbreaking_3_chance"));
        RandomSource random = RandomSource.create(3);
        Zombie zombie = new Zombie(TestHost.level(false));
        ArrowAmmunitionHandler.assignAmmunition(zombie, random);
        assertEquals("tipped", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE));
        // slowness_weight -1 is out of range, so it counts as its default 20 and is the only weight left
        assertEquals("minecraft:slowness", zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_POTION_EFFECT));

        ItemStack bow = new ItemStack(Items.f_42411_);
        BowEnchantmentHandler.applyEnchantments(bow, random);
        // The overall chance is 100 and bow_flame_chance is the only per-enchantment chance at
        // 100, so exactly one enchantment is added, at level 1.
        assertEquals(Map.of(Enchantments.f_44990_, 1), bow.getEnchantments());
        ItemStack crossbow = new ItemStack(Items.f_42717_);
        CrossbowEnchantmentHandler.applyEnchantments(crossbow, random);
        // Likewise, crossbow_mending_chance is the sole crossbow chance left at 100.
        assertEquals(Map.of(Enchantments.f_44962_, 1), crossbow.getEnchantments());
    }

    @Test
    void aZombieJoiningAServerLevelGetsEachGoalOnceAndOnAClientLevelNone() {
        Level level = TestHost.level(false);
        Zombie zombie = new Zombie(level);
        // Adding the same zombie twice runs the join handlers twice. The registry's NBT_EQUIPMENT
        // key stops a second weapon roll, and the goal list below shows that the goals are not
        // added again either.
        level.m_7967_(zombie);
        level.m_7967_(zombie);
        // Bow and crossbow both weigh 40, so the zombie's own random decides which one it gets,
        // and the test accepts either.
        assertTrue(zombie.m_21055_(Items.f_42411_) || zombie.m_21055_(Items.f_42717_));
        // Both ranged goal classes appear, in this order, whichever weapon was drawn.
        List<Object> goals = zombie.f_21345_.m_148105_().stream().map(goal -> (Object) goal.m_26015_().getClass()).toList();
        assertEquals(List.of(ZombieBowAttackGoal.class, ZombieCrossbowAttackGoal.class), goals);

        Level client = TestHost.level(true);
        Zombie clientZombie = new Zombie(client);
        // The event is posted straight to the bus for a level made with clientSide true, and
        // afterwards the goal selector must still be empty.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(clientZombie, client));
        assertTrue(clientZombie.f_21345_.m_148105_().isEmpty());
    }

    @Test
    void getProjectileGivesTheZombiesArrowStack() {
        Zombie zombie = new Zombie(TestHost.level(false));
        zombie.getPersistentData().m_128359_(ArrowAmmunitionHandler.NBT_ARROW_TYPE, ArrowAmmunitionHandler.TYPE_SPECTRAL);
        // The weapon passed in is a bow, yet the stored spectral type decides the answer, so the
        // stack is the spectral arrow item.
        assertTrue(zombie.m_6298_(new ItemStack(Items.f_42411_)).m_150930_(Items.f_42737_));
    }
}
