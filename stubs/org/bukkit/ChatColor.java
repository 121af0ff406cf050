// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only three colours, unlike Bukkit's full set.
     */
    RED, GREEN, BLUE;

    @Override
    public String toString() {
        return "\u00a7" + "ca9".charAt(ordinal());
    }
}
