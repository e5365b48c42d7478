// Stand-in for the Bukkit API; not part of Blings.
// Its YAML work is done by SnakeYAML; a dotted path such as Money.Alice walks nested maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile())
		{
			try(Reader reader = Files.newBufferedReader(file.toPath()))
			{
				Map<String, Object> map = new Yaml().load(reader);
				if(map != null)
				{
					config.root = map;
				}
			}
			catch(IOException e)
			{
				// This stub throws on a read error; Bukkit's loadConfiguration logs it and returns
				// an empty configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	private Object get(String path)
	{
		Object node = root;
		for(String key : path.split("\\."))
		{
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			if(!(map.get(keys[i]) instanceof Map))
			{
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		// A null value is stored here as a null entry; Bukkit removes the key instead.
		map.put(keys[keys.length - 1], value);
	}

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, writer);
		}
	}
}
