/*
 * Drives the plugin end to end through org.bukkit.Server: @Before loads it from plugin.yml, and
 * run feeds console lines while capturing standard output. Chat messages and each broken block's
 * "broke" line both land there, so every assertion compares printed lines.
 */
package quavivo.bukkitplugin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class GiantPickaxePluginTest {
    /**
     * Prefix of each state message; the escape and '2' are what ChatColor.DARK_GREEN prints.
     */
    private static final String MESSAGE = "\u00a72[Giant Pickaxe]: Pickaxe is now ";
    /**
     * JUnit 4 makes a new object per test, so each test gets an empty world and a freshly enabled
     * plugin.
     */
    private final Server server = new Server();

    @Before
    public void load() throws Exception {
        server.load();
    }

    // Runs console lines on the server and returns what it printed, one entry a line.
    private List<String> run(String... lines) throws Exception {
        // Captures through an auto-flushing UTF-8 stream so colour codes survive; finally restores
        // output even if a line throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) {
                server.run(line);
            }
        } finally {
            System.setOut(console);
        }
        // Splitting an empty capture would give one empty string, hence the size check; \R matches
        // any line break.
        return printed.size() == 0 ? Collections.emptyList() : asList(printed.toString("UTF-8").split("\\R"));
    }

    @Test
    public void toggleFlipsEnabled() throws Exception {
        assertEquals(asList(MESSAGE + "currently disabled.", MESSAGE + "currently enabled."),
                run("/giantpickaxe toggle", "/giantpickaxe toggle"));
    }

    @Test
    public void modeFlipsBetweenOreDestroyAndTunnel() throws Exception {
        assertEquals(asList(MESSAGE + "set to ore destroy mode.", MESSAGE + "set to tunnel mode."),
                run("/giantpickaxe MODE", "/giantpickaxe mode"));
    }

    @Test
    public void usageIsSentWithoutOrForAnUnknownSubcommand() throws Exception {
        // The red line is the plugin's own; the second is the plugin.yml usage that PluginCommand
        // sends when onCommand returns false.
        assertEquals(asList("\u00a74[Giant Pickaxe]: Usage: /giantpickaxe <toggle | mode>", "/giantpickaxe <toggle | mode>"),
                run("/giantpickaxe"));
        assertEquals(asList("/giantpickaxe <toggle | mode>"), run("/giantpickaxe dig"));
    }

    @Test
    public void tunnelBreaksEveryTunnelBlockOfTheCube() throws Exception {
        List<String> broken = run("fill 0 0 0 4 4 4 STONE", "fill 1 1 1 1 1 1 DIAMOND_ORE", "hold GOLD_PICKAXE", "break 2 2 2");
        // 27 = 3 × 3 × 3, the cube centred on 2 2 2.
        assertEquals(27, new HashSet<>(broken).size());
        assertTrue(broken.contains("broke DIAMOND_ORE at 1 1 1"));
        assertTrue(broken.stream().allMatch(line -> line.matches("broke (STONE|DIAMOND_ORE) at [1-3] [1-3] [1-3]")));
    }

    @Test
    public void tunnelBreaksOneBlockForAnotherItemDisabledCancelledOrNoTunnelBlock() throws Exception {
        run("fill 0 0 0 2 2 2 STONE", "fill 1 1 1 1 1 1 AIR");
        assertEquals(asList("broke STONE at 0 0 0"), run("hold STONE", "break 0 0 0"));
        run("hold GOLD_PICKAXE", "/giantpickaxe toggle");
        assertEquals(asList("broke STONE at 1 0 0"), run("break 1 0 0"));
        run("/giantpickaxe toggle");
        // 1 1 1 is AIR, so its stone neighbours stay; the trailing word cancels the event, so 0 1
        // 0 stays too.
        assertEquals(Collections.emptyList(), run("break 1 1 1", "break 0 1 0 cancelled"));
    }

    @Test
    public void oreDestroyBreaksTheVeinJoinedFaceToFace() throws Exception {
        run("fill 0 0 0 4 4 4 STONE", "fill 1 2 2 3 2 2 COAL_ORE", "fill 2 3 2 2 3 2 IRON_ORE", "fill 4 3 2 4 3 2 GOLD_ORE",
                "hold GOLD_PICKAXE", "/giantpickaxe mode");
        assertEquals(asList("broke STONE at 0 2 2"), run("break 0 2 2"));
        // Gold at 4 3 2 only shares an edge with coal at 3 2 2, so it stays; compared as sets, so
        // break order doesn't matter.
        assertEquals(new HashSet<>(asList("broke COAL_ORE at 1 2 2", "broke COAL_ORE at 2 2 2", "broke COAL_ORE at 3 2 2",
                "broke IRON_ORE at 2 3 2")), new HashSet<>(run("break 1 2 2")));
    }
}
