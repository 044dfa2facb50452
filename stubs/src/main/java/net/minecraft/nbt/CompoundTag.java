// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

// Values are kept as plain Java objects (numbers, strings, UUIDs) or as Tags (compounds, lists).
public class CompoundTag implements Tag {
    /**
     * Keeps keys in insertion order, unlike vanilla's hash map, so nothing should rely on key
     * order.
     */
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        Object old = tags.put(key, tag);
        // Gives null when the old value was a number, string or UUID, which vanilla would hold as
        // a tag.
        return old instanceof Tag t ? t : null;
    }

    public void putByte(String key, byte value) {
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128362_(String key, UUID value) {
        tags.put(key, value);
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        // A missing key gives null here, where vanilla throws.
        return (UUID) tags.get(key);
    }

    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    // The element type is not checked (plain stand-in).
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
