/*
 * Holds one poet's key name and the label shown for it; toString returns the label, so an
 * ArrayAdapter lists poets by display name.
 */
package pr.razi.banglakobita;

public class PoetList {
    public String Name;
    public String DisplayName;


    public PoetList(){
        this.Name = "";
        this.DisplayName = "";
    }

    public PoetList(String name, String displayName) {
        this.Name = name;
        this.DisplayName = displayName;
    }

    public String GetName(){
        return this.Name;
    }

    public String GetDisplayName(){
        return this.DisplayName;
    }

    @Override
    public String toString() {
        return this.DisplayName;
    }
}
