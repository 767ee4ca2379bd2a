/*
 * Envelope whose data holds a list of top-level EvaluationOneBean comments; each comment may carry
 * its own nested EvaluationOneSubBean list.
 */
package com.tortedor.sgcore.model.bean.commun;

import java.util.List;

public class EvaluationBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<EvaluationOneBean> items;

        public List<EvaluationOneBean> getItems() {
            return items;
        }
    }
}
