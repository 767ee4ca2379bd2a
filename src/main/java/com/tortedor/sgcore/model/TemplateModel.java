/*
 * Extends raw BaseModel, so getData returns the data field as an untyped Object.
 */
package com.tortedor.sgcore.model;

public class TemplateModel  extends BaseModel {

    private Object data;

    @Override
    public Object getData() {
        return data;
    }
}
