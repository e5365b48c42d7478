// Stand-in for a Minecraft server, doing the host's part only; not part of Blings. The README says what it reads.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Set<String> ops = new HashSet<String>();
	private PrintStream out;

	public static void main(String[] args) throws Exception
	{
		run(new File("plugins"), new InputStreamReader(System.in, StandardCharsets.UTF_8), new PrintStream(System.out, true, "UTF-8"));
	}

	public static void run(File pluginsFolder, Reader in, PrintStream out) throws Exception
	{
		StubServer server = new StubServer();
		server.out = out;
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.pluginManager = server;
		Map<String, Object> description = new Yaml().load(StubServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
		{
			Bukkit.commands.put((String) name, new PluginCommand());
		}
		plugin.onEnable();
		out.println(description.get("name") + " is enabled");
		BufferedReader lines = new BufferedReader(in);
		for(String line = lines.readLine(); line != null; line = lines.readLine())
		{
			server.run(line.trim().split(" +"));
		}
	}

	private void run(String[] words) throws Exception
	{
		if(words.length == 2 && words[0].equals("join"))
		{
			join(words[1]);
			return;
		}
		if(words.length == 2 && words[0].equals("op"))
		{
			ops.add(words[1]);
			return;
		}
		int at = words[0].startsWith("/") ? 0 : 1;
		CommandSender sender = at == 0 ? message -> out.println(message) : Bukkit.getPlayer(words[0]);
		String label = at < words.length && words[at].startsWith("/") ? words[at].substring(1) : "";
		PluginCommand command = Bukkit.getPluginCommand(label.toLowerCase());
		if(sender == null)
		{
			out.println(words[0] + " is not online");
		}
		else if(command == null)
		{
			sender.sendMessage("Unknown command");
		}
		else
		{
			// The boolean from execute is dropped in this stub; in Bukkit a false result makes the
			// command send its usage text.
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private void join(final String name) throws Exception
	{
		Player player = new Player()
		{
			public String getName()
			{
				return name;
			}

			public boolean hasPermission(String permission)
			{
				// This stub ignores the permission name, so ops hold every permission and others
				// none; a real server checks each permission by name.
				return ops.contains(name);
			}

			public void sendMessage(String message)
			{
				out.println("[" + name + "] " + message);
			}
		};
		Bukkit.players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		for(Listener listener : listeners)
		{
			for(Method method : listener.getClass().getMethods())
			{
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}
}
