package org.bukkit;

// Stand-in for the Bukkit API's Material: AIR and the materials the plugin names.
public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, GOLD_ORE, IRON_ORE, COAL_ORE, LAPIS_ORE, DIAMOND_ORE, REDSTONE_ORE,
    GLOWING_REDSTONE_ORE, EMERALD_ORE, QUARTZ_ORE, GOLD_PICKAXE
}
