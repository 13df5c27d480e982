package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders: a hit is a map of its fields.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            // Keys here are plain words such as "type", unlike the real builders, which use
            // parameter keys such as "&t".
            hit.put("type", "event");
        }

        /** The category. */
        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        /** The action. */
        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        /** The label. */
        public EventBuilder setLabel(String label) {
            hit.put("label", label);
            return this;
        }

        /** Builds the hit. */
        public Map<String, String> build() {
            return hit;
        }
    }

    public static class ScreenViewBuilder {
        /** Builds the hit. */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
