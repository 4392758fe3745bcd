package model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The one list of mods the whole program shares, kept in a file between runs. */
public class ModsList {

    private static ModsList instance = null;

    private Mods mods = new Mods();

    private ModsList(){}

    public static ModsList getInstance() {
        if (instance == null) {
            instance = new ModsList();
        }
        return instance;
    }

    public Mods getMods() {
        return mods;
    }

    /**
     * The file lies in the game's folder, beside the custom profile folders.
     */
    private File getFile() {
        return new File(System.getProperty("user.home")
                + "/AppData/Local/2DBoy/WorldOfGoo/ModsList.dat");
    }

    public void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile()))) {
            mods.save(out);
        }
    }

    /**
     * The first start has no file yet, so the list stays empty.
     */
    public void load() throws IOException, ClassNotFoundException {
        if (!getFile().exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getFile()))) {
            mods.load(in);
        }
    }
}
