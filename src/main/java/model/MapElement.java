package model;

import java.io.Serializable;

/** Interface used to implement an element that resides inside of a Map-like structure. */
public interface MapElement extends Serializable {
    public char delimiter = '|';

    /**
     * Mods stores each element under this key and rejects duplicate keys.
     */
    String getKey();
}
