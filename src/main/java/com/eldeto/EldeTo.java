/*
 * Mod entry point whose constructor does all of its setup. It registers bow and crossbow equipment
 * with EquipmentRegistry, each as an id, a label, a config key, a default weight of 40 and the
 * WeaponHandler method that applies it. It then registers the common config spec and subscribes
 * this instance to the Forge event bus.
 */
package com.eldeto;

import com.flameszombielib.api.EquipmentRegistry;
import com.mojang.logging.LogUtils;
import com.eldeto.equipment.WeaponHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Main mod class registering zombie bow and crossbow equipment.
 */
@Mod(EldeTo.MOD_ID)
public class EldeTo {
    public static final String MOD_ID = "eldeto";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Both ids share the MOD_ID namespace, giving eldeto:bow and eldeto:crossbow, so the registry
     * can tell the two entries apart.
     */
    public static final ResourceLocation BOW_EQUIPMENT_ID = new ResourceLocation(MOD_ID, "bow");
    public static final ResourceLocation CROSSBOW_EQUIPMENT_ID = new ResourceLocation(MOD_ID, "crossbow");
    
    public EldeTo() {
        LOGGER.info("Initializing Zombies With Bows+ mod...");
        
        // Register bow and crossbow with default weights
        EquipmentRegistry.register(
            BOW_EQUIPMENT_ID,
            "Bow",
            "bow_weight",
            40,
            WeaponHandler::applyBow
        );

        EquipmentRegistry.register(
            CROSSBOW_EQUIPMENT_ID,
            "Crossbow",
            "crossbow_weight",
            40,
            WeaponHandler::applyCrossbow
        );

        // Register common config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.eldeto.config.ModConfig.SPEC);
        
        // Register event handler
        MinecraftForge.EVENT_BUS.register(this);
        
        LOGGER.info("Zombies With Bows+ successfully loaded!");
    }
}
