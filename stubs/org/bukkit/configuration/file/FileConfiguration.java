// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

/**
 * Empty, unlike Bukkit's, which holds settings.
 */
public class FileConfiguration {
}
