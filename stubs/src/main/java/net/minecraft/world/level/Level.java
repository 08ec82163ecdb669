// Stand-in for Minecraft's Level: keeps its entities; a server level posts EntityJoinLevelEvent for each one added.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/**
 * Entities are added before the event is posted, and adding always returns true; in Forge a
 * cancelled join keeps the entity out and returns false.
 */
public class Level {
    public final boolean f_46443_;
    public final RandomSource random;
    private final Difficulty difficulty;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide, Difficulty difficulty, long seed) {
        this.f_46443_ = clientSide;
        this.difficulty = difficulty;
        this.random = RandomSource.create(seed);
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (!f_46443_) {
            MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        }
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
