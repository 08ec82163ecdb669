// Replacement for the zombie library's EquipmentRegistry: weighted equipment entries, one applied to each zombie that joins a server level.
package com.flameszombielib.api;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EquipmentRegistry {
    /** Persistent data key holding the id of the entry a zombie was given. */
    public static final String NBT_EQUIPMENT = "flameszombielib:equipment";

    public record Entry(ResourceLocation id, String name, String weightKey, int weight, BiConsumer<Zombie, RandomSource> applier) {}

    private static final Map<ResourceLocation, Entry> ENTRIES = new LinkedHashMap<>();

    public static void register(ResourceLocation id, String name, String weightKey, int defaultWeight,
                                BiConsumer<Zombie, RandomSource> applier) {
        ENTRIES.put(id, new Entry(id, name, weightKey, defaultWeight, applier));
    }

    public static Collection<Entry> getEntries() {
        return ENTRIES.values();
    }

    /** Picks one entry with probability weight / total weight, once per zombie. */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_ || !ZombieDetectionHelper.isApplicableZombie(event.getEntity())
                || !(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        CompoundTag data = zombie.getPersistentData();
        if (data.m_128441_(NBT_EQUIPMENT)) {
            return;
        }
        int totalWeight = ENTRIES.values().stream().mapToInt(Entry::weight).sum();
        if (totalWeight <= 0) {
            return;
        }
        int roll = zombie.m_217043_().m_188503_(totalWeight);
        for (Entry entry : ENTRIES.values()) {
            roll -= entry.weight();
            if (roll < 0) {
                data.m_128359_(NBT_EQUIPMENT, entry.id().toString());
                entry.applier().accept(zombie, zombie.m_217043_());
                return;
            }
        }
    }
}
