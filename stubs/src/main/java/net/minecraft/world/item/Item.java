// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    // Set by Items for the vanilla entries (they are not in the Forge registry).
    String vanillaName;
    @Nullable
    private final FoodProperties foodProperties;

    public Item(Item.Properties properties) {
        this.foodProperties = properties.foodProperties;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected) {
    }

    // Called when the entity finishes using (eating) the item.
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return foodProperties != null ? entity.eat(level, stack) : stack;
    }

    // Forge's IForgeItem hook (real default: this instanceof AxeItem).
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return false;
    }

    @Nullable
    public FoodProperties getFoodProperties() {
        return foodProperties;
    }

    public String getDescriptionId() {
        ResourceLocation key = key();
        return key == null ? "item.unregistered" : "item." + key.toString().replace(':', '.').replace('/', '.');
    }

    // The Forge registry name, or minecraft:<name> for the vanilla items.
    @Nullable
    ResourceLocation key() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        if (key == null && vanillaName != null) {
            key = new ResourceLocation("minecraft", vanillaName);
        }
        return key;
    }

    static Item byKey(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        Item item = namespace.equals("minecraft") ? Items.BY_NAME.get(path)
                : ForgeRegistries.ITEMS.getValue(new ResourceLocation(namespace, path));
        return item == null ? Items.AIR : item;
    }

    @Override
    public String toString() {
        ResourceLocation key = key();
        // Gives the full namespaced key; vanilla's Item.toString gives only the registry path.
        return key == null ? super.toString() : key.toString();
    }

    // Only the food is kept: nothing reads stack size, durability, rarity or fire resistance.
    public static class Properties {
        @Nullable
        FoodProperties foodProperties;

        public Item.Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Item.Properties m_41487_(int maxStackSize) {
            return this;
        }

        public Item.Properties m_41499_(int maxDamage) {
            return this;
        }

        public Item.Properties m_41497_(Rarity rarity) {
            return this;
        }

        public Item.Properties m_41486_() {
            return this;
        }
    }
}
