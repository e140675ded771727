package org.bukkit.plugin.java;

import org.bukkit.Server;

// Stand-in for the Bukkit API's JavaPlugin: a plugin, handed its server when loaded.
public abstract class JavaPlugin {
    private Server server;

    public final void init(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }
}
