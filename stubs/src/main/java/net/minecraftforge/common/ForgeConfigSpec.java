// Stand-in for Forge's ForgeConfigSpec: int options read from a loaded night-config TOML, with their defaults.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private UnmodifiableConfig config;

    /** Loads the values that the spec's options read from now on. */
    public void setConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            List<String> keyPath = new ArrayList<>(path);
            keyPath.add(key);
            return new IntValue(spec, keyPath, defaultValue, min, max);
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class IntValue {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final int defaultValue;
        private final int min;
        private final int max;

        IntValue(ForgeConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** The loaded value, or the default when none is loaded or it lies outside the range. */
        public int get() {
            // Unlike Forge, which throws before the config loads, this falls back to the default.
            Object value = spec.config == null ? null : spec.config.get(path);
            if (value instanceof Number number && number.longValue() >= min && number.longValue() <= max) {
                return number.intValue();
            }
            return defaultValue;
        }
    }
}
