/*
 * Response envelope whose data part holds a list of Home3GgBean partner entries and a waiting
 * count. No constructor or setter in these classes assigns a field, so values arrive only by
 * reflective binding of keys named like the fields in the sample, and anything absent stays null.
 */
package com.tortedor.sgcore.model.bean.home;

import java.util.List;

public class Home3DisOrderBean {
    /**
     * code : 0000
     * data : {"partners":[{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=http%3A%2F%2Fb.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2Faa64034f78f0f7363309524d0e55b319ebc413e9.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D1858075208%2C3097140036%26fm%3D214%26gp%3D0.jpg","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"}],"waitingDiscernOrderCount":"66"}
     * message : 操作成功
     */

    private String code;
    /**
     * Null when the response has no data object, so check getData before reading partners or the
     * count.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * partners : [{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=http%3A%2F%2Fb.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2Faa64034f78f0f7363309524d0e55b319ebc413e9.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D1858075208%2C3097140036%26fm%3D214%26gp%3D0.jpg","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"},{"h5Link":"http://www.baidu.com/img/bd_logo1.png","imgUrl":"http://image.baidu.com/search/down?tn=download&word=download&ie=utf...","title":"家事店"}]
         * waitingDiscernOrderCount : 66
         */

        private String waitingDiscernOrderCount;
        /**
         * The element type is the top-level Home3GgBean, so each partner object maps to its
         * h5Link, imgUrl and title fields.
         */
        private List<Home3GgBean> partners;

        public List<Home3GgBean> getPartners() {
            return partners;
        }

        /**
         * Returns the count as text, as the sample's quoted "66" shows. Integer.parseInt on it
         * throws NumberFormatException for null or non-digit text, so guard before doing
         * arithmetic.
         */
        public String getWaitingDiscernOrderCount() {
            return waitingDiscernOrderCount;
        }
    }
}
