/*
 * Read-only record holding a commodity id, example image URL, image URL, name, project id and
 * series id, all strings. No code here assigns them, so each stays null unless filled through
 * reflective binding.
 */
package com.tortedor.sgcore.model.bean.mail;

public class ProjectsBean {
    /**
     * commodityId
     * : ffff
     * exampleImgUrl : http://a7b3a805-6e84-42ab-86d4-590d4d1758fc.jpg
     * imgUrl : http://a7b3a805-6e84-42ab-86d4-590d4d1758fc.jpg
     * name : 手机壳
     * projectId : ffff
     * seriesId : pppp
     */

    private String commodityId;
    private String exampleImgUrl;
    private String imgUrl;
    private String name;
    private String projectId;
    private String seriesId;

    public String getCommodityId() {
        return commodityId;
    }

    public String getExampleImgUrl() {
        return exampleImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSeriesId() {
        return seriesId;
    }

}
