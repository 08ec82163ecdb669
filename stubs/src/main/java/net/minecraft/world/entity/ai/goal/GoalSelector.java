// Stand-in for Minecraft's GoalSelector (priorities are not used): each tick stops goals that can't go on, starts those that can, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /**
     * Priority is ignored, so goals never displace one another.
     */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(goal));
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.running = false;
                wrapped.goal.m_8041_();
            } else if (!wrapped.running && wrapped.goal.m_8036_()) {
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
            if (wrapped.running) {
                wrapped.goal.m_8037_();
            }
        }
    }
}
