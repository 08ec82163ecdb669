// Stand-in for the host (FML and a Minecraft server): loads the mod and its config, spawns zombies around a target, ticks them, prints what they did.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.toml.TomlParser;
import com.eldeto.EldeTo;
import com.eldeto.equipment.ArrowAmmunitionHandler;
import com.eldeto.event.MobSpawnHandler;
import com.flameszombielib.api.EquipmentRegistry;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /** Constructs the @Mod class, then registers the event bus subscribers and the zombie library's handler. */
    public static void loadMod() {
        new EldeTo();
        for (Class<?> subscriber : List.of(MobSpawnHandler.class, com.eldeto.config.ModConfig.class, EquipmentRegistry.class)) {
            MinecraftForge.EVENT_BUS.register(subscriber);
        }
    }

    /** Arguments: number of zombies (6), ticks (200), seed (1). */
    public static void main(String[] args) throws IOException {
        int count = args.length > 0 ? Integer.parseInt(args[0]) : 6;
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 200;
        long seed = args.length > 2 ? Long.parseLong(args[2]) : 1L;

        loadMod();
        Path file = Path.of("config", EldeTo.MOD_ID + "-common.toml");
        // A missing file leaves the spec as loadMod set it and nothing is written out, whereas
        // Forge creates the file with default values.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                ModLoadingContext.get().getConfig(ModConfig.Type.COMMON).setConfig(new TomlParser().parse(reader));
            }
        }

        Level level = new Level(false, Difficulty.NORMAL, seed);
        LivingEntity target = new LivingEntity(level, 1.8F, 1.62F);
        List<Zombie> zombies = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Zombie zombie = new Zombie(level);
            double angle = level.random.m_188501_() * 2 * Math.PI;
            double distance = 3 + level.random.m_188501_() * 12;
            zombie.setPos(Math.cos(angle) * distance, 0, Math.sin(angle) * distance);
            zombie.setTarget(target);
            level.m_7967_(zombie);
            zombies.add(zombie);
        }
        for (int tick = 0; tick < ticks; tick++) {
            zombies.forEach(Zombie::tick);
        }

        for (int i = 0; i < zombies.size(); i++) {
            Zombie zombie = zombies.get(i);
            System.out.printf("zombie %d holds %s; ammunition %s %s; getProjectile gives %s%n", i, zombie.m_21205_(),
                    zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_ARROW_TYPE),
                    zombie.getPersistentData().m_128461_(ArrowAmmunitionHandler.NBT_POTION_EFFECT),
                    zombie.m_6298_(zombie.m_21205_()));
            for (Entity entity : level.getEntities()) {
                if (entity instanceof AbstractArrow arrow && arrow.getOwner() == zombie) {
                    System.out.printf("  %s damage %.2f knockback %d pierce %d fire %ds%s%n", arrow.getClass().getSimpleName(),
                            arrow.m_36789_(), arrow.getKnockback(), arrow.getPierceLevel(), arrow.getFireSeconds(),
                            arrow instanceof Arrow tipped && !tipped.getEffects().isEmpty()
                                    ? " potion " + ForgeRegistries.POTIONS.getKey(tipped.getPotion()) + " effects " + tipped.getEffects() : "");
                }
            }
        }
    }
}
