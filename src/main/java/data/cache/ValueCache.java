package data.cache;

import java.util.Map;
import java.util.TreeMap;

public final class ValueCache {

	private static ValueProvider provider = new DefaultValueProvider();
	private static Map cache = new TreeMap();

	public static CachedValue lookup(String key) {

		CachedValue value = (CachedValue) cache.get(key);
		if (value == null) {
			value = provider.getValue();
			cache.put(key, value);
		}

		return value;
	}

}
