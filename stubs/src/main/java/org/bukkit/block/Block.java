package org.bukkit.block;

import org.bukkit.Material;

// Stand-in for the Bukkit API's Block: one position of the world and its type.
public class Block {
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * Prints instead of dropping items; Bukkit's drops them and returns a boolean.
     */
    public void breakNaturally() {
        if (type != Material.AIR) {
            System.out.println("broke " + type + " at " + x + " " + y + " " + z);
            type = Material.AIR;
        }
    }
}
