// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    // Vanilla's EnumCodec is a DataFixerUpper codec; here it only looks values up by their serialized name.
    class EnumCodec<E extends Enum<E> & StringRepresentable> {
        private final Map<String, E> byName = new HashMap<>();

        EnumCodec(E[] values) {
            for (E value : values) {
                byName.put(value.m_7912_(), value);
            }
        }

        public E m_262792_(@Nullable String name, E defaultValue) {
            E value = name == null ? null : byName.get(name);
            return value != null ? value : defaultValue;
        }
    }
}
