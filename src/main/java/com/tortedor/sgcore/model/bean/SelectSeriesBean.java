/*
 * Holds a code, message and data envelope like SelectBrandBean, plus a commodity list. Getters
 * return the stored references, which are null if unset.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.sgcore.model.bean.mail.SeriesBean;

import java.util.List;

public class SelectSeriesBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String brandId;
        private List<ProjectsBean> projects;
        private List<SeriesBean> series;
        /**
         * Uses the same ProjectsBean type as projects, so code handling either list can share
         * logic. Nothing keeps the two lists distinct.
         */
        private List<ProjectsBean> commodity;

        public String getBrandId() {
            return brandId;
        }

        public List<ProjectsBean> getCommodity() {
            return commodity;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }
    }
}
