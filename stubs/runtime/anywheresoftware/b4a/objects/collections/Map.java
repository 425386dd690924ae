// Replaces the B4A runtime's Map: a wrapper of an ordered map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	private MyMap map;

	public void Initialize() {
		map = new MyMap();
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public MyMap getObject() {
		return map;
	}

	public void setObject(MyMap map) {
		this.map = map;
	}
}
