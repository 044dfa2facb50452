// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }
}
