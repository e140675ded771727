package quavivo.bukkitplugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class GiantPickaxePlugin extends JavaPlugin implements Listener, CommandExecutor {
    private static final Material GOLD_PICKAXE_MATERIAL = Material.GOLD_PICKAXE;
    /**
     * GLOWING_REDSTONE_ORE is listed so that lit redstone ore also matches.
     */
    private static final Material[] ORE_MATERIALS = {Material.COAL_ORE, Material.DIAMOND_ORE, Material.EMERALD_ORE, Material.GLOWING_REDSTONE_ORE, Material.GOLD_ORE, Material.IRON_ORE, Material.LAPIS_ORE, Material.QUARTZ_ORE, Material.REDSTONE_ORE};
    private static final Material[] TUNNEL_MATERIALS = {Material.STONE, Material.COBBLESTONE, Material.DIRT, Material.GRASS};
    private static final int DEFAULT_RADIUS = 1; //additional block radius.
    private static final String COMMAND_IDENTIFIER = "giantpickaxe"; //command name for the plugin

    /**
     * Mode and enabled state are shared across all players, so one player's command changes the
     * pickaxe for everyone.
     */
    private PickaxeMode mode = PickaxeMode.TUNNEL; //current pickaxe mode
    private boolean enabled = true; //if the pickaxe is currently enabled.

    /**
     * Called when plugin is enabled.
     * Registers the listeners and executors.
     */
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // The command must be declared in plugin.yml, or getPluginCommand returns null here.
        getServer().getPluginCommand(COMMAND_IDENTIFIER).setExecutor(this);
    }

    /**
     * Perform action specified by player command.
     *
     * @param sender the player sending the command.
     * @param cmd    the command that was invoked.
     * @param alias  alias of the command which was used.
     * @param args   passed command arguments.
     * @return if the command was executed successfully.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(ChatColor.DARK_RED + "[Giant Pickaxe]: Usage: /giantpickaxe <toggle | mode>");
            // Returning false makes Bukkit also send the usage text from plugin.yml.
            return false;
        }

        // Subcommands are matched case-insensitively, and any arguments after the first are
        // ignored.
        switch (args[0].toLowerCase()) {
            case "toggle":
                enabled = !enabled;
                sender.sendMessage(ChatColor.DARK_GREEN + "[Giant Pickaxe]: Pickaxe is now currently " + (enabled ? "enabled" : "disabled") + ".");
                return true;
            case "mode":
                // Flips between the two modes.
                mode = (mode.equals(PickaxeMode.TUNNEL)) ? PickaxeMode.ORE_DESTROY : PickaxeMode.TUNNEL;
                // For example ORE_DESTROY is shown as "ore destroy".
                sender.sendMessage(ChatColor.DARK_GREEN + "[Giant Pickaxe]: Pickaxe is now set to " + mode.name().toLowerCase().replace("_", " ") + " mode.");
                return true;
        }

        // An unknown subcommand gets no message of its own, only the plugin.yml usage.
        return false;
    }

    /**
     * Invoked upon a player breaking a block.
     * Dispatches break in given radius from block.
     *
     * @param event block break event from player.
     */
    @EventHandler
    public void dispatch(BlockBreakEvent event) {
        if (!enabled || event.isCancelled()) {
            return;
        }

        Material itemMaterial = event.getPlayer().getItemInHand().getType();
        // Only a gold pickaxe in hand triggers the area break; other tools break blocks as normal.
        if (!itemMaterial.equals(GOLD_PICKAXE_MATERIAL)) {
            return;
        }

        Material blockMaterial = event.getBlock().getType();
        // The first block must match the current mode, or nothing extra is broken.
        if (mode.equals(PickaxeMode.TUNNEL)) {
            if (!isTunnelBlock(blockMaterial)) {
                return;
            }
        } else {
            if (!isBlockOre(blockMaterial)) {
                return;
            }
        }

        int x = event.getBlock().getX(), y = event.getBlock().getY(), z = event.getBlock().getZ();
        World world = event.getPlayer().getWorld();
        dispatchBreak(world, x, y, z);
    }

    /**
     * Dispatches break in given radius from block location.
     *
     * @param world  user's current world.
     * @param blockX block's x coordinate
     * @param blockY block's y coordinate
     * @param blockZ block's z coordinate
     */
    private void dispatchBreak(World world, int blockX, int blockY, int blockZ) {
        // The origin block is broken first so it turns to air; in ORE_DESTROY mode this stops the
        // recursion from coming back to it, because air never passes validBlock. Recursion depth
        // grows with the length of the connected ore path.
        breakNaturally(world, blockX, blockY, blockZ);
        switch (mode) {
            case TUNNEL:
                // With a radius of 1 this scans a 3x3x3 cube, 27 positions around the origin; the
                // already broken centre no longer matches and is skipped.
                for (int x = blockX - DEFAULT_RADIUS; x <= blockX + DEFAULT_RADIUS; x++) {
                    for (int y = blockY - DEFAULT_RADIUS; y <= blockY + DEFAULT_RADIUS; y++) {
                        for (int z = blockZ - DEFAULT_RADIUS; z <= blockZ + DEFAULT_RADIUS; z++) {
                            if (validBlock(world, x, y, z)) {
                                breakNaturally(world, x, y, z);
                            }
                        }
                    }
                }
                break;
            // Flood fill over the six face neighbours only, so ore touching just at an edge or
            // corner is not followed.
            case ORE_DESTROY:
                if (validBlock(world, blockX + 1, blockY, blockZ)) {
                    dispatchBreak(world, blockX + 1, blockY, blockZ);
                }
                if (validBlock(world, blockX - 1, blockY, blockZ)) {
                    dispatchBreak(world, blockX - 1, blockY, blockZ);
                }
                if (validBlock(world, blockX, blockY + 1, blockZ)) {
                    dispatchBreak(world, blockX, blockY + 1, blockZ);
                }
                if (validBlock(world, blockX, blockY - 1, blockZ)) {
                    dispatchBreak(world, blockX, blockY - 1, blockZ);
                }
                if (validBlock(world, blockX, blockY, blockZ + 1)) {
                    dispatchBreak(world, blockX, blockY, blockZ + 1);
                }
                if (validBlock(world, blockX, blockY, blockZ - 1)) {
                    dispatchBreak(world, blockX, blockY, blockZ - 1);
                }
                break;
        }
    }

    /**
     * Performs natural block break.
     *
     * @param world user's current world.
     * @param x     block's x coordinate
     * @param y     block's y coordinate
     * @param z     block's z coordinate
     */
    private void breakNaturally(World world, int x, int y, int z) {
        world.getBlockAt(x, y, z).breakNaturally();
    }

    /**
     * Check if the pickaxe is allowed to break the block.
     *
     * @param world user's current world.
     * @param x     block's x coordinate
     * @param y     block's y coordinate
     * @param z     block's z coordinate
     * @return whether the pickaxe is allowed to break the block
     */
    private boolean validBlock(World world, int x, int y, int z) {
        Block block = world.getBlockAt(x, y, z);
        return mode.equals(PickaxeMode.ORE_DESTROY) ? isBlockOre(block.getType()) : isTunnelBlock(block.getType());
    }

    /**
     * Handles the material conditions for TUNNEL mode.
     *
     * @param material the material to check.
     * @return if the material is valid.
     */
    private boolean isTunnelBlock(Material material) {
        // Ores count as tunnel blocks, so TUNNEL mode also starts from and clears ore inside the
        // cube.
        if (isBlockOre(material)) {
            return true;
        } else {
            for (Material m : TUNNEL_MATERIALS) {
                if (m != null && m.equals(material)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if a material is a valid ORE.
     *
     * @param material the material to check.
     * @return if the material is a valid ORE.
     */
    private boolean isBlockOre(Material material) {
        for (Material m : ORE_MATERIALS) {
            if (m != null && m.equals(material)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Enum containing all pickaxe modes.
     */
    private enum PickaxeMode {
        TUNNEL, ORE_DESTROY
    }
}
