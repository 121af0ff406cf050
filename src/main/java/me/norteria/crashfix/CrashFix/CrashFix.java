/*
 * Proxy plugin that copies the bundled config.yml into the data folder if none exists, loads it,
 * then registers itself as a chat listener. Each chat message containing a JNDI LDAP lookup string
 * is cancelled and logged to the console. The sender may be disconnected, and players holding
 * crashfix.receive are alerted. Message texts and the disconnect switch come from the loaded
 * configuration.
 */
package me.norteria.crashfix.CrashFix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

import org.bukkit.configuration.file.FileConfiguration;

public final class CrashFix extends Plugin implements Listener {

    File cfile;
    FileConfiguration config;
    /**
     * Set once in onEnable before the listener is registered, so onChat always reads an already
     * loaded configuration.
     */
    Configuration configuration;
    @Override
    public void onEnable() {

        try {
            if (!getDataFolder().exists()) {
                getDataFolder().mkdir();
            }
            File file = new File(getDataFolder(), "config.yml");
            // The bundled default is copied only when no file exists, so an edited config survives
            // restarts.
            if (!file.exists()) {
                try (InputStream in = getResourceAsStream("config.yml")) {
                    Files.copy(in, file.toPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception getError) {
            getProxy().getConsole().sendMessage("CrashFix Error: " + getError.getMessage());
        }

        try {
            configuration = ConfigurationProvider.getProvider(YamlConfiguration.class).load(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips listener registration, so chat goes unfiltered when the config
            // cannot be loaded.
            return;
        }

        getProxy().getConsole().sendMessage(ChatColor.GREEN + "[MESSAGE] CrashFix Loaded Succesfully :)");
        getProxy().getConsole().sendMessage(ChatColor.BLUE + "[MESSAGE] Plugin support can be found in https://support.example");
        getProxy().getPluginManager().registerListener(this, this);
    }

    @EventHandler
    public void onChat(ChatEvent event) {
        if (event.getMessage().toLowerCase().contains("${jndi:ldap://")) {
            event.setCancelled(true);
            String consoleMessage = configuration.getString("consoleMessage");
            // %method% is filled before %player%, and the sender's toString supplies the player
            // text.
            consoleMessage = consoleMessage.replace("%method%", "Java Logger Exploit");
            getProxy().getConsole().sendMessage(ChatColor.RED + consoleMessage.replace("%player%", event.getSender().toString()));
            String disconnectMessage = configuration.getString("disconnectMessage");
            disconnectMessage = disconnectMessage.replace("%player%", event.getSender().toString());
            if (configuration.getBoolean("disconnectPlayer")) {
                // The configured text's & colour codes are translated just before disconnecting.
                event.getSender().disconnect(ChatColor.translateAlternateColorCodes('&', disconnectMessage));
            }
            for (ProxiedPlayer p : getProxy().getPlayers()) {
                if (p.hasPermission("crashfix.receive")) {
                    // Colour codes are translated before %player% is replaced, so codes inside the
                    // sender text stay literal.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', configuration.getString("crashMessage")).replace("%player%", event.getSender().toString()));
                }
            }
        }
    }


    @Override
    public void onDisable() {
        // Sent when the proxy unloads the plugin.
        getProxy().getConsole().sendMessage(ChatColor.RED + "[MESSAGE] CrashFix Disabled Succesfully :)");
        getProxy().getConsole().sendMessage(ChatColor.BLUE + "[MESSAGE] Plugin support can be found in https://support.example");
    }
}
