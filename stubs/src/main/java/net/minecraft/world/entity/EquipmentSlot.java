// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

/**
 * Vanilla also has four armour slots of type ARMOR; this stub has only the hands.
 */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public enum Type {
        HAND
    }
}
