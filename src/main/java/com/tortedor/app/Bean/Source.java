/*
 * Holds a name and a selection flag, both readable directly or through the getters and setters.
 */
package com.tortedor.app.Bean;

public class Source{
    public String Name;
    /** 是否被选中 */
    public boolean isSelected;


    public String getName() {
        return Name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
