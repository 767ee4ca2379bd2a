/*
 * Holds one flat inventory record with no nested types: status, several stock counts, money
 * amounts as doubles, ids, express numbers, names and times as Strings. Callers only read through
 * getters; nothing in this class assigns a value.
 */
package com.tortedor.sgcore.model.bean;

public class WarehousingBean {
    /**
     * status : 2
     * standardName : 平底
     * totalIncome : 0.0
     * commodityName : 卡地亚（Cartier）钉扣 女袜 GDFG745 IDDS 黑色 XS
     * saleStock : 0商品在途还未发起销售库存锁定
     * backExpressNumber : 快递号
     * productUrl :
     * initStock : 1
     * commodityId : dfdgdffgfd
     * imgUrl : htt;://xx.png
     * inventoryId : id
     * createTime : 创建日期
     * lightningId : aaa
     * singleId : e6b935bf572c4c86ab4eee24835f7a58
     * standardValue : XXL
     * updateTime : 修改日期
     * minSalePrice : 0.0
     * seriesName : 第三次测试发布商品22
     * payPrice : 0.0
     * fromExpressNumber : 快递号
     * salePrice : 0.0
     * brandName : 卡地亚（Cartier）
     * quantity : 100
     * stock : 1
     * commodityOrderId :
     */

    private int status;
    private String standardName;
    /**
     * totalIncome, payPrice and salePrice default to 0.0 when never filled, which reads the same
     * as a real zero.
     */
    private double totalIncome;
    private String commodityName;
    private int saleStock;
    private String backExpressNumber;
    private String productUrl;
    /**
     * initStock, stock, saleStock and quantity are separate ints; nothing here relates them, so
     * any consistency between them comes from the data.
     */
    private int initStock;
    private String commodityId;
    private String imgUrl;
    private String inventoryId;
    /**
     * createTime and updateTime are Strings, so sorting by them is textual and matches time order
     * only if every value has the same fixed-width format.
     */
    private String createTime;
    private String lightningId;
    private String singleId;
    private String standardValue;
    private String updateTime;
    /**
     * minSalePrice has no getter, so it is held but not readable through this class.
     */
    private double minSalePrice;
    private String seriesName;
    private double payPrice;
    private String fromExpressNumber;
    private double salePrice;
    private String brandName;
    private int quantity;
    private int stock;
    private String commodityOrderId;

    public String getBackExpressNumber() {
        return backExpressNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityOrderId() {
        return commodityOrderId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInitStock() {
        return initStock;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getLightningId() {
        return lightningId;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getSaleStock() {
        return saleStock;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getStandardValue() {
        return standardValue;
    }

    /**
     * Returns the raw int; this class gives no meaning to status values.
     */
    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public double getTotalIncome() {
        return totalIncome;
    }
}
