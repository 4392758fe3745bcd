/*
 * Keeps mods in a HashMap keyed by each mod's getKey value, rejecting a duplicate key on add with
 * YesElement and a missing key on remove or lookup with NoElement. Key iteration follows the
 * HashMap, so its order is unspecified. save writes the whole map as one serialized object, and
 * load reads such an object back, replacing the current map.
 */
package model;

import exceptions.NoElement;
import exceptions.YesElement;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Object that holds the mapping of mods by their key. */
public class Mods {

    public Mods(){}

    private Map<String, Mod> mapMods = new HashMap<>();

    /**
     * A second mod with an existing key throws YesElement and leaves the first mod in place.
     */
    public void addMod(Mod newM) throws YesElement {
        if (mapMods.containsKey(newM.getKey())) {
            throw new YesElement("Mod exists");
        }
        mapMods.put(newM.getKey(), newM);
    }

    /**
     * Only the key of the given mod is used, so any mod with the same key is removed.
     */
    public void removeMod(Mod oldM) throws NoElement {
        if (!mapMods.containsKey(oldM.getKey())) {
            throw new NoElement("Mod doesnt exist");
        }
        mapMods.remove(oldM.getKey());
    }

    public Mod getMod(String key) throws NoElement {
        if (!mapMods.containsKey(key)) {
            throw new NoElement("Mod desnt exist");
        }
        return mapMods.get(key);
    }

    public Iterator<String> getModsIterator() {
        return mapMods.keySet().iterator();
    }

    public int getNoMods() {
        return mapMods.size();
    }

    /**
     * The stack trace is printed and the exception rethrown, so callers still see the failure.
     */
    public void save(ObjectOutputStream out) throws IOException {
        try {
            out.writeObject(mapMods);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void load(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // The unchecked cast accepts whatever object was read, and it replaces the map as a
            // whole.
            mapMods = (Map<String, Mod>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
