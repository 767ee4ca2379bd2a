/*
 * Holds a code, message and data envelope for one brand: its id with lists of ProjectsBean and
 * SeriesBean from the mail package. Each getter returns the stored value or reference, and null if
 * it was never filled.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.mail.ProjectsBean;
import com.tortedor.sgcore.model.bean.mail.SeriesBean;

import java.util.List;

public class SelectBrandBean {

    private String code;
    private String message;
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    /**
     * The two lists are independent, and nothing here links a project to a series.
     */
    public static class DataBean {

        private String brandId;
        private List<ProjectsBean> projects;
        private List<SeriesBean> series;

        public String getBrandId() {
            return brandId;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }
    }
}
