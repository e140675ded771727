package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Bukkit server: loads the plugin from plugin.yml and runs console lines on one world and player.
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final World world = new World();
    private final Player player = new Player(world);

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            server.run(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        // Only the first plugin.yml on the class path is read and onLoad is never called, unlike
        // Bukkit, which reads each plugin jar's own plugin.yml and calls onLoad before onEnable.
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, command) -> commands.put(name, new PluginCommand((String) command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this);
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words[0].startsWith("/")) {
            String label = words[0].substring(1);
            PluginCommand command = commands.get(label.toLowerCase());
            if (command == null) {
                player.sendMessage("Unknown command.");
            } else {
                command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
            }
        } else if (words[0].equals("fill")) {
            int[] corners = Arrays.stream(words, 1, 7).mapToInt(Integer::parseInt).toArray();
            Material material = Material.valueOf(words[7]);
            for (int x = corners[0]; x <= corners[3]; x++) {
                for (int y = corners[1]; y <= corners[4]; y++) {
                    for (int z = corners[2]; z <= corners[5]; z++) {
                        world.getBlockAt(x, y, z).setType(material);
                    }
                }
            }
        } else if (words[0].equals("hold")) {
            player.setItemInHand(new ItemStack(Material.valueOf(words[1])));
        } else if (words[0].equals("break")) {
            Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            // A fifth word stands for another plugin, such as a region protection, cancelling the break.
            event.setCancelled(words.length > 4);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                block.breakNaturally();
            }
        }
    }
}
