/*
 * Holds a response with a code, a message and a DataBean listing a brand id, its series and its
 * projects. Projects and series sit in separate lists, linked only by the seriesId string in each
 * ProjectsBean, so matching a project to its series means comparing those ids. Fields are public,
 * have plain getters and setters, and stay null until set.
 */
package com.tortedor.app.Bean;

import java.util.List;

public class SelectSeriesBean {

    public String code;
    public DataBean data;
    public String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested payload; both lists start null, not empty, when never set, and getters return
     * the stored list objects themselves.
     */
    public static class DataBean {

        public String brandId;
        public List<ProjectsBean> projects;
        public List<SeriesBean> series;

        public String getBrandId() {
            return brandId;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        /**
         * One project entry; seriesId refers to a SeriesBean by value, and nothing here checks
         * that such a series exists in the series list.
         */
        public static class ProjectsBean {

            public String exampleImgUrl;
            public String name;
            public String projectId;
            public String seriesId;

            public String getExampleImgUrl() {
                return exampleImgUrl;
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

            public void setExampleImgUrl(String exampleImgUrl) {
                this.exampleImgUrl = exampleImgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }
        }

        /**
         * One series entry: the id that projects refer to, paired with its name.
         */
        public static class SeriesBean {

            public String seriesId;
            public String seriesName;

            public String getSeriesId() {
                return seriesId;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public void setSeriesId(String seriesId) {
                this.seriesId = seriesId;
            }

            public void setSeriesName(String seriesName) {
                this.seriesName = seriesName;
            }
        }
    }
}
