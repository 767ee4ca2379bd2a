/*
 * Response holder that wraps a single CosmeticsBean as data; code and message have no getters.
 */
package com.tortedor.sgcore.model.bean;

public class CosmeticsGetBean {

    private String code;
    private String message;
    private CosmeticsBean data;

    public CosmeticsBean getData() {
        return data;
    }

}
