/*
 * Read-only holder pairing an int result with a name, read through two getters; nothing in this
 * class assigns either field, so both keep their defaults of 0 and null unless filled from
 * outside.
 */
package com.tortedor.sgcore.model.bean.other;

public class Guide4Bean {

    private int res;
    private String name;

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
