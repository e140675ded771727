package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

// Stand-in for the Bukkit API's Player: the console's player, whose messages are printed.
public class Player implements CommandSender {
    private final World world;
    private ItemStack itemInHand = new ItemStack(Material.AIR);

    public Player(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    @Override
    public void sendMessage(String message) {
        // Printed with colour codes; Bukkit sends it to the player's client.
        System.out.println(message);
    }
}
