package model;

/** One custom profile, kept in Mods under its name. */
public class Mod implements MapElement {

    private String name;
    private String author;

    public Mod(){}

    /**
     * The name alone, so a profile is found and removed by its title.
     */
    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
