// Stand-in for Forge's registries: the potion registry, by id.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Only the potion registry exists here, backed by the stub's own potion map and searched by
 * identity.
 */
public class ForgeRegistries {
    public static final Registry<Potion> POTIONS = new Registry<>(Potions.REGISTRY);

    public static class Registry<V> {
        private final Map<ResourceLocation, V> entries;

        Registry(Map<ResourceLocation, V> entries) {
            this.entries = entries;
        }

        public ResourceLocation getKey(V value) {
            for (Map.Entry<ResourceLocation, V> entry : entries.entrySet()) {
                if (entry.getValue() == value) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public V getValue(ResourceLocation id) {
            return entries.get(id);
        }
    }
}
