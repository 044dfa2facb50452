// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.network.chat;

public interface Component {
    // The text as shown: translatable keys are looked up in the mods' assets/<ns>/lang/en_us.json.
    String getString();

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }
}
