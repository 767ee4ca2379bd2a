/*
 * Holds one period's statistics as read-only values: counts as int, amounts as decimal text, and
 * percentages as text ending in %. Each value has a matching getter and there are no setters.
 * YhbStatisticsAllBean uses this same type for both lastMonth and thisMonth, so every getter here
 * serves either period. Because counts are int, a field missing from the data reads as 0, which
 * cannot be told apart from a real zero, while a missing String field reads as null. Callers that
 * need arithmetic on the text values parse them themselves.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbStatisticsBean {

    /**
     * deductedAmount : 455.00
     * identificationOrders : 2
     * identificationPercentage : 0.00%
     * incomeAmount : 155.00
     * inspectionDiscernQuantity : 2
     * inspectionPackQuantity : 0
     * inspectionPlasticQuantity : 0
     * inspectionSignedQuantity : 0
     * mallDiscernAmount : 0
     * mallPackAmount : 0
     * mallPlasticAmount : 0
     * mallSignedAmount : 0
     * orderBatchnumberModificationQuantity : 0
     * packPercentage : 0.00%
     * packQuantity : 0
     * physicalDiscernQuantity : 0
     * physicalPackQuantity : 0
     * physicalPercentage : 0.00%
     * physicalQuantity : 2
     * physicalSignedQuantity : 0
     * physicalWorkOrderQuantity : 0
     * plasticPercentage : 0.00%
     * plasticQuantity : 0
     * providerDiscernedQuantity : 0
     * providerPercentage : 0.00%
     * recheckDiscernedQuantity : 0
     * recheckPercentage : 0.00%
     * revisedOrderQuantity : 0
     * royaltyAmount : 300.00
     * shenmaiDiscernQuantity : 0
     * shenmaiSignedQuantity : 0
     * signedPercentage : 0.00%
     * signedQuantity : 0
     * sysUserName : 测试用户
     * xyOnlineOrderQuantity : 0
     * zhanwaiDiscernedQuantity : 0
     * zhanwaiPercentage : 0.00%
     * zssDiscernedQuantity : 0
     * zssPercentage : 0.00%
     * zssSignedQuantity : 0
     */



    private String deductedAmount;
    /**
     * Counts start at 0, so getIdentificationOrders() returns 0 both for a missing field and for a
     * real zero; the sample gives 1 for last month and 2 for this month.
     */
    private int identificationOrders;
    /**
     * Percentages keep their % sign, so numeric use means stripping it first, e.g. "12.50%"
     * becomes 12.50 before parsing.
     */
    private String identificationPercentage;
    /**
     * Amounts are text with two decimals, e.g. "155.00"; new BigDecimal("155.00") keeps the exact
     * cents, where a double could round.
     */
    private String incomeAmount;
    private int inspectionDiscernQuantity;
    private int inspectionPackQuantity;
    private int inspectionPlasticQuantity;
    private int inspectionSignedQuantity;
    /**
     * The mall amount fields are int, unlike the String amounts above, so they hold whole numbers
     * only and cannot carry a decimal part like "300.00".
     */
    private int mallDiscernAmount;
    private int mallPackAmount;
    private int mallPlasticAmount;
    private int mallSignedAmount;
    private int orderBatchnumberModificationQuantity;
    private String packPercentage;
    private int packQuantity;
    private int physicalDiscernQuantity;
    private int physicalPackQuantity;
    private String physicalPercentage;
    private int physicalQuantity;
    private int physicalSignedQuantity;
    private int physicalWorkOrderQuantity;
    private String plasticPercentage;
    private int plasticQuantity;
    private int providerDiscernedQuantity;
    private String providerPercentage;
    private int recheckDiscernedQuantity;
    private String recheckPercentage;
    private int revisedOrderQuantity;
    /**
     * Text like deductedAmount and incomeAmount, e.g. "300.00" in the sample for this month.
     */
    private String royaltyAmount;
    private int shenmaiDiscernQuantity;
    private int shenmaiSignedQuantity;
    private String signedPercentage;
    private int signedQuantity;
    /**
     * Plain text, and null when the data lacks it.
     */
    private String sysUserName;
    private int xyOnlineOrderQuantity;
    private int zhanwaiDiscernedQuantity;
    private String zhanwaiPercentage;
    private int zssDiscernedQuantity;
    private String zssPercentage;
    private int zssSignedQuantity;

    /**
     * Returns the text as received, e.g. "455.00", or null if it is absent.
     */
    public String getDeductedAmount() {
        return deductedAmount;
    }

    public int getIdentificationOrders() {
        return identificationOrders;
    }

    public String getIdentificationPercentage() {
        return identificationPercentage;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public int getInspectionDiscernQuantity() {
        return inspectionDiscernQuantity;
    }

    public int getInspectionPackQuantity() {
        return inspectionPackQuantity;
    }

    public int getInspectionPlasticQuantity() {
        return inspectionPlasticQuantity;
    }

    public int getInspectionSignedQuantity() {
        return inspectionSignedQuantity;
    }

    /**
     * Returns 0 when the field is absent, the same as a real zero.
     */
    public int getMallDiscernAmount() {
        return mallDiscernAmount;
    }

    public int getMallPackAmount() {
        return mallPackAmount;
    }

    public int getMallPlasticAmount() {
        return mallPlasticAmount;
    }

    public int getMallSignedAmount() {
        return mallSignedAmount;
    }

    public int getOrderBatchnumberModificationQuantity() {
        return orderBatchnumberModificationQuantity;
    }

    public String getPackPercentage() {
        return packPercentage;
    }

    public int getPackQuantity() {
        return packQuantity;
    }

    public int getPhysicalDiscernQuantity() {
        return physicalDiscernQuantity;
    }

    public int getPhysicalPackQuantity() {
        return physicalPackQuantity;
    }

    public String getPhysicalPercentage() {
        return physicalPercentage;
    }

    public int getPhysicalQuantity() {
        return physicalQuantity;
    }

    public int getPhysicalSignedQuantity() {
        return physicalSignedQuantity;
    }

    public int getPhysicalWorkOrderQuantity() {
        return physicalWorkOrderQuantity;
    }

    public String getPlasticPercentage() {
        return plasticPercentage;
    }

    public int getPlasticQuantity() {
        return plasticQuantity;
    }

    public int getProviderDiscernedQuantity() {
        return providerDiscernedQuantity;
    }

    public String getProviderPercentage() {
        return providerPercentage;
    }

    public int getRecheckDiscernedQuantity() {
        return recheckDiscernedQuantity;
    }

    public String getRecheckPercentage() {
        return recheckPercentage;
    }

    public int getRevisedOrderQuantity() {
        return revisedOrderQuantity;
    }

    public String getRoyaltyAmount() {
        return royaltyAmount;
    }

    public int getShenmaiDiscernQuantity() {
        return shenmaiDiscernQuantity;
    }

    public int getShenmaiSignedQuantity() {
        return shenmaiSignedQuantity;
    }

    /**
     * Returns text such as "0.00%", not a fraction, so comparing it as text is only meaningful for
     * equality.
     */
    public String getSignedPercentage() {
        return signedPercentage;
    }

    public int getSignedQuantity() {
        return signedQuantity;
    }

    public String getSysUserName() {
        return sysUserName;
    }

    public int getXyOnlineOrderQuantity() {
        return xyOnlineOrderQuantity;
    }

    public int getZhanwaiDiscernedQuantity() {
        return zhanwaiDiscernedQuantity;
    }

    public String getZhanwaiPercentage() {
        return zhanwaiPercentage;
    }

    public int getZssDiscernedQuantity() {
        return zssDiscernedQuantity;
    }

    public String getZssPercentage() {
        return zssPercentage;
    }

    public int getZssSignedQuantity() {
        return zssSignedQuantity;
    }
}
