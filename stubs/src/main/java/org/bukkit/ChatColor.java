package org.bukkit;

// Stand-in for the Bukkit API's ChatColor: the colours the plugin uses, printing as their codes.
public enum ChatColor {
    DARK_GREEN('2'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
