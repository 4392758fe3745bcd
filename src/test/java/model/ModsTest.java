/*
 * Checks that Mods keys entries by name, refusing a second entry with the same name and throwing
 * NoElement for a missing one.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import exceptions.NoElement;
import exceptions.YesElement;

import org.junit.jupiter.api.Test;

class ModsTest {

    @Test
    void keysAreUniqueAndMustExist() throws Exception {
        Mods mods = new Mods();
        Mod mod = new Mod();
        mod.setName("A");
        mods.addMod(mod);
        Mod same = new Mod();
        same.setName("A");
        assertThrows(YesElement.class, () -> mods.addMod(same));
        assertEquals(1, mods.getNoMods());

        // Removes mod itself, since both share the key A.
        mods.removeMod(same);
        assertThrows(NoElement.class, () -> mods.removeMod(mod));
        assertThrows(NoElement.class, () -> mods.getMod("A"));
    }
}
