/*
 * Describes one test item by a type name, an optional hint and a value that is filled in later.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbExpirTemBean {
    private String hint;
    private String typeName;
    private String typeValue;

    /**
     * With this constructor hint stays null. Under both constructors typeValue starts null until
     * setTypeValue is called.
     */
    public YhbExpirTemBean(String typeName) {
        this.typeName = typeName;
    }

    public YhbExpirTemBean(String typeName, String hint) {
        this.typeName = typeName;
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }
}
