/*
 * Holds string values in one shared static concurrent map. Each entry records its write time and a
 * one-day lifetime. get returns a value while it is fresh and evicts the entry lazily once it has
 * expired.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class TimedCache {
	public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
	
	public static final class Entry {
	    public String value;
	    public long timestamp;
	    public long ttl;
	}
	
	public static String get(String key) {
	    final ConcurrentHashMap map = entries;
	    if (map == null) return null;
	    Entry e = (Entry) map.get(key);
	    if (e == null) return null;
	    if (System.currentTimeMillis() - e.timestamp < e.ttl) {
	        String v = e.value;
	        if (v != null) return v;
	    }
	    // The two-argument remove deletes the key only while it still maps to this entry, so a
	    // newer put from another thread survives.
	    map.remove(key, e);
	    return null;
	}
	
	public static void put(String key, String value) {
	    // A null value is stored as "", so a later get returns "" instead of null.
	    if (value == null) value = "";
	    ConcurrentHashMap map = entries;
	    Entry e = new Entry();
	    e.value = value;
	    // 一天（毫秒）
	    e.ttl = 86400000L;
	    e.timestamp = System.currentTimeMillis();
	    map.put(key, e);
	}
}
