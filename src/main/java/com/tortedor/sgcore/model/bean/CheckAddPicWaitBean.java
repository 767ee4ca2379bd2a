/*
 * Response holder whose DataBean carries one int, isWaitingAddPic, read as a number rather than a
 * boolean.
 */
package com.tortedor.sgcore.model.bean;

public class CheckAddPicWaitBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        private int isWaitingAddPic;

        public int getIsWaitingAddPic() {
            return isWaitingAddPic;
        }
    }
}
