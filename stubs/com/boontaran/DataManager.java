// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * Keeps values in the libGDX Preferences of a name. Each save also stores a checksum of the
 * stored values; a store edited by hand no longer matches it, and the listener is told.
 */
public class DataManager {
	public interface Listener {
		void onTampered();
	}

	private static final String CHECKSUM = "sum";
	private final Preferences prefs;
	private Listener listener;

	/**
	 * The flag asks for nothing in this stand-in.
	 */
	public DataManager(String name, boolean flag) {
		prefs = Gdx.app.getPreferences(name);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	private long checksum() {
		TreeMap<String, Object> values = new TreeMap<String, Object>(prefs.get());
		values.remove(CHECKSUM);
		CRC32 crc = new CRC32();
		for (Map.Entry<String, Object> value : values.entrySet()) {
			crc.update((value.getKey() + "=" + value.getValue() + ";").getBytes());
		}
		return crc.getValue();
	}

	private void saved() {
		prefs.putLong(CHECKSUM, checksum());
	}

	private void check() {
		if (listener != null && prefs.getLong(CHECKSUM, 0) != checksum()) listener.onTampered();
	}

	public void saveInt(String key, int value) {
		prefs.putInteger(key, value);
		saved();
	}

	public int getInt(String key, int defaultValue) {
		check();
		return prefs.getInteger(key, defaultValue);
	}

	public void saveArray(String key, int[] values) {
		Array<String> text = new Array<String>();
		for (int value : values) text.add(String.valueOf(value));
		prefs.putString(key, text.toString(","));
		saved();
	}

	public int[] getArray(String key, int[] defaultValues) {
		check();
		if (!prefs.contains(key)) return defaultValues;
		String[] text = prefs.getString(key).split(",");
		int[] values = new int[text.length];
		for (int i = 0; i < text.length; i++) values[i] = Integer.parseInt(text[i]);
		return values;
	}

	public void setBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
		saved();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		check();
		return prefs.getBoolean(key, defaultValue);
	}

	public void clear() {
		prefs.clear();
	}

	public void flush() {
		prefs.flush();
	}
}
