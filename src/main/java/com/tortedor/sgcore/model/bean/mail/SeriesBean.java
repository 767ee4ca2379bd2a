/*
 * Pairs a series id with a series name; the two-argument constructor sets both, while the
 * no-argument one leaves both null.
 */
package com.tortedor.sgcore.model.bean.mail;

public class SeriesBean {
    /**
     * seriesId
     * : pppp
     * seriesName : 美国系列
     */

    private String seriesId;
    private String seriesName;

    public SeriesBean(String seriesId, String seriesName) {
        this.seriesId = seriesId;
        this.seriesName = seriesName;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public SeriesBean() {
    }
}
