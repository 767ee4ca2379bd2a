/*
 * One partner entry of the Home3DisOrderBean data list, holding a link, an image URL and a title.
 * All three are read-only here because no setter or constructor assigns them, so each stays null
 * unless reflective binding fills it.
 */
package com.tortedor.sgcore.model.bean.home;

public class Home3GgBean {
        /**
         * h5Link : http://www.baidu.com/img/bd_logo1.png
         * imgUrl : http://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=http%3A%2F%2Fb.hiphotos.baidu.com%2Fimage%2Fpic%2Fitem%2Faa64034f78f0f7363309524d0e55b319ebc413e9.jpg&thumburl=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D1858075208%2C3097140036%26fm%3D214%26gp%3D0.jpg
         * title : 家事店
         */

        private String h5Link;
        private String imgUrl;
        private String title;

        public String getH5Link() {
            return h5Link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }
    }
