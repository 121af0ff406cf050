/*
 * Plugin entry point: on enable it registers the chat listener in Events so filtering begins, and
 * on enable and disable it prints coloured status lines to the server console.
 */
package me.norteria.crashfix.spigotfixer;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpigotFixer extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {

        // Without this registration the Events handler is never called and no chat message is
        // filtered.
        getServer().getPluginManager().registerEvents(new Events(), this);
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Message] CrashFix Loaded Succesfully :)");
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[Message] Plugin support can be found in https://support.example");

    }

    @Override
    public void onDisable() {

        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Message] CrashFix Disabled Succesfully :)");
        getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[Message] Plugin support can be found in https://support.example");

    }
}
