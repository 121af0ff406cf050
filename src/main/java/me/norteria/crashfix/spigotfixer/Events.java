/*
 * Cancels every chat message whose text contains the two characters "${" and alerts each online
 * player holding crashfix.receive with the sender's name; it only acts once SpigotFixer has
 * registered it.
 */
package me.norteria.crashfix.spigotfixer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {

        // Block chat messages carrying a lookup expression (JNDI payloads in any protocol or nested form)
        if(e.getMessage().contains("${")){

            e.setCancelled(true);

            for(Player p : Bukkit.getOnlinePlayers()){

                // Only holders of this permission get the alert, so with none online the message
                // is dropped silently.
                if(p.hasPermission("crashfix.receive")){

                    p.sendMessage(ChatColor.RED + e.getPlayer().getName() + " Tried to crash the server !!!");

                }

            }

        }

    }

}
