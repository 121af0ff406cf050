// Stand-in for a BungeeCord proxy and a Spigot server: loads the plug-ins and passes them chat.
package net.md_5.bungee;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.jar.JarFile;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Network {

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        List<String> receivers = Arrays.asList(args).subList(1, args.length);
        Map<String, ProxiedPlayer> players = new HashMap<>();
        ProxyServer proxy = mock(ProxyServer.class);
        when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
        when(proxy.getConsole()).thenReturn(user("console", false));
        when(proxy.getPluginsFolder()).thenReturn(folder);
        when(proxy.getPlayers()).thenReturn(players.values());
        PluginManager proxyPlugins = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(proxyPlugins);
        ProxyServer.setInstance(proxy);
        proxyPlugins.detectPlugins(folder);
        proxyPlugins.loadPlugins();
        proxyPlugins.enablePlugins();

        List<JavaPlugin> serverPlugins = new ArrayList<>();
        for (File file : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            try (JarFile jar = new JarFile(file)) {
                String main = ConfigurationProvider.getProvider(YamlConfiguration.class)
                        .load(jar.getInputStream(jar.getEntry("plugin.yml"))).getString("main");
                ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Network.class.getClassLoader());
                serverPlugins.add((JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance());
            }
        }
        serverPlugins.forEach(JavaPlugin::onEnable);

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] chat = input.nextLine().split(" ", 2);
            ProxiedPlayer player = players.computeIfAbsent(chat[0], name -> {
                ProxiedPlayer joining = user(name, receivers.contains(name));
                Bukkit.getOnlinePlayers().add((Player) joining);
                return joining;
            });
            if (!proxyPlugins.callEvent(new ChatEvent(player, null, chat[1])).isCancelled()) {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) player, chat[1]);
                Bukkit.getServer().getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    System.out.println("<" + chat[0] + "> " + chat[1]);
                }
            }
        }
        proxyPlugins.getPlugins().forEach(Plugin::onDisable);
        serverPlugins.forEach(JavaPlugin::onDisable);
    }

    private static ProxiedPlayer user(String name, boolean receiver) {
        return mock(ProxiedPlayer.class, withSettings().extraInterfaces(Player.class).defaultAnswer(call -> switch (call.getMethod().getName()) {
            case "getName", "toString" -> name;
            // Every permission node gets the same answer, the receiver flag taken from the
            // command-line names, unlike a real player, whose result depends on the node asked
            // for.
            case "hasPermission" -> receiver;
            default -> {
                // Any other call, such as sendMessage, is printed with the player's name and its
                // first argument instead of reaching a client, and the mock returns null.
                System.out.println("[" + name + " " + call.getMethod().getName() + "] " + call.getArgument(0));
                yield null;
            }
        }));
    }
}
