/*
 * Models a declaration-order print response. data holds an orderId and a list of products, and
 * each product has its amount, name, productId and quantity as Strings.
 */
package com.tortedor.sgcore.model.bean.yhb.zss;

import java.util.List;

public class ZssDeclarationOrderPrintBean {

    private String code;
    private DeclarationOrderPrintResponseDTO data;
    private String message;

    public String getCode() {
        return code;
    }

    public DeclarationOrderPrintResponseDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DeclarationOrderPrintResponseDTO {

        private String orderId;
        /**
         * productList is public and also has a getter, so callers can read or replace it directly.
         */
        public List<ProductVO> productList;

        public String getOrderId() {
            return orderId;
        }

        public List<ProductVO> getProductList() {
            return productList;
        }

    }

    /**
     * ProductVO is nested in the outer class, not in the DTO, so it is named as
     * ZssDeclarationOrderPrintBean.ProductVO.
     */
    public static class ProductVO {

        private String amount;
        private String name;
        private String productId;
        private String quantity;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
