// Stand-in for the Bukkit API.
package org.bukkit.entity;

public interface Player {

    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
