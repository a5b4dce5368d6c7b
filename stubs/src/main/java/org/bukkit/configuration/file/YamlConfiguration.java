// Stand-in for the Bukkit API: a YAML file's values, where a dotted path such as messages.noperms
// names a nested section. The YAML itself is SnakeYAML's work.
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
	private final Map<String, Object> root = new LinkedHashMap<>();
	
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(!file.exists()) return config;
		try(Reader reader = Files.newBufferedReader(file.toPath()))
		{
			Map<String, Object> values = new Yaml().load(reader);
			if(values != null) config.root.putAll(values);
		}
		catch(IOException e)
		{
			// An unreadable file throws here, unlike Bukkit, which logs the failure and returns
			// the configuration without its values.
			throw new UncheckedIOException(e);
		}
		return config;
	}
	
	public Object get(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			if(!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	/**
	 * A null value removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		if(value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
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
