/*
 * Models a statistics response whose data holds two YhbStatisticsBean snapshots, one for last
 * month and one for this month, so both periods expose the same counters, amounts and percentages.
 * Callers reach a value through getData() and then getLastMonth() or getThisMonth(). Each step
 * yields null when the response lacked that object, so a chained call such as
 * getData().getThisMonth().getIncomeAmount() throws NullPointerException in that case. In the
 * sample, the same getter gives incomeAmount "300.00" for lastMonth and "155.00" for thisMonth.
 */
package com.tortedor.sgcore.model.bean.yhb;

/**
 * Only read accessors exist, so an instance is filled entirely outside these methods, and none of
 * its fields can be changed through its API.
 */
public class YhbStatisticsAllBean {


    /**
     * code : 200
     * data : {"lastMonth":{"deductedAmount":"300.00","identificationOrders":1,"identificationPercentage":"0.00%","incomeAmount":"300.00","inspectionDiscernQuantity":1,"inspectionPackQuantity":0,"inspectionPlasticQuantity":0,"inspectionSignedQuantity":0,"mallDiscernAmount":0,"mallPackAmount":0,"mallPlasticAmount":0,"mallSignedAmount":0,"orderBatchnumberModificationQuantity":0,"packPercentage":"0.00%","packQuantity":0,"physicalDiscernQuantity":0,"physicalPackQuantity":0,"physicalPercentage":"0.00%","physicalQuantity":1,"physicalSignedQuantity":0,"physicalWorkOrderQuantity":0,"plasticPercentage":"0.00%","plasticQuantity":0,"providerDiscernedQuantity":0,"providerPercentage":"0.00%","recheckDiscernedQuantity":0,"recheckPercentage":"0.00%","revisedOrderQuantity":0,"royaltyAmount":"0.00","shenmaiDiscernQuantity":0,"shenmaiSignedQuantity":0,"signedPercentage":"0.00%","signedQuantity":0,"sysUserName":"测试用户","xyOnlineOrderQuantity":0,"zhanwaiDiscernedQuantity":0,"zhanwaiPercentage":"0.00%","zssDiscernedQuantity":2,"zssPercentage":"0.00%","zssSignedQuantity":2},"thisMonth":{"deductedAmount":"455.00","identificationOrders":2,"identificationPercentage":"0.00%","incomeAmount":"155.00","inspectionDiscernQuantity":2,"inspectionPackQuantity":0,"inspectionPlasticQuantity":0,"inspectionSignedQuantity":0,"mallDiscernAmount":0,"mallPackAmount":0,"mallPlasticAmount":0,"mallSignedAmount":0,"orderBatchnumberModificationQuantity":0,"packPercentage":"0.00%","packQuantity":0,"physicalDiscernQuantity":0,"physicalPackQuantity":0,"physicalPercentage":"0.00%","physicalQuantity":2,"physicalSignedQuantity":0,"physicalWorkOrderQuantity":0,"plasticPercentage":"0.00%","plasticQuantity":0,"providerDiscernedQuantity":0,"providerPercentage":"0.00%","recheckDiscernedQuantity":0,"recheckPercentage":"0.00%","revisedOrderQuantity":0,"royaltyAmount":"300.00","shenmaiDiscernQuantity":0,"shenmaiSignedQuantity":0,"signedPercentage":"0.00%","signedQuantity":0,"sysUserName":"测试用户","xyOnlineOrderQuantity":0,"zhanwaiDiscernedQuantity":0,"zhanwaiPercentage":"0.00%","zssDiscernedQuantity":0,"zssPercentage":"0.00%","zssSignedQuantity":0}}
     * message : SUCCESS
     */

    private String code;
    /**
     * lastMonth : {"deductedAmount":"300.00","identificationOrders":1,"identificationPercentage":"0.00%","incomeAmount":"300.00","inspectionDiscernQuantity":1,"inspectionPackQuantity":0,"inspectionPlasticQuantity":0,"inspectionSignedQuantity":0,"mallDiscernAmount":0,"mallPackAmount":0,"mallPlasticAmount":0,"mallSignedAmount":0,"orderBatchnumberModificationQuantity":0,"packPercentage":"0.00%","packQuantity":0,"physicalDiscernQuantity":0,"physicalPackQuantity":0,"physicalPercentage":"0.00%","physicalQuantity":1,"physicalSignedQuantity":0,"physicalWorkOrderQuantity":0,"plasticPercentage":"0.00%","plasticQuantity":0,"providerDiscernedQuantity":0,"providerPercentage":"0.00%","recheckDiscernedQuantity":0,"recheckPercentage":"0.00%","revisedOrderQuantity":0,"royaltyAmount":"0.00","shenmaiDiscernQuantity":0,"shenmaiSignedQuantity":0,"signedPercentage":"0.00%","signedQuantity":0,"sysUserName":"测试用户","xyOnlineOrderQuantity":0,"zhanwaiDiscernedQuantity":0,"zhanwaiPercentage":"0.00%","zssDiscernedQuantity":2,"zssPercentage":"0.00%","zssSignedQuantity":2}
     * thisMonth : {"deductedAmount":"455.00","identificationOrders":2,"identificationPercentage":"0.00%","incomeAmount":"155.00","inspectionDiscernQuantity":2,"inspectionPackQuantity":0,"inspectionPlasticQuantity":0,"inspectionSignedQuantity":0,"mallDiscernAmount":0,"mallPackAmount":0,"mallPlasticAmount":0,"mallSignedAmount":0,"orderBatchnumberModificationQuantity":0,"packPercentage":"0.00%","packQuantity":0,"physicalDiscernQuantity":0,"physicalPackQuantity":0,"physicalPercentage":"0.00%","physicalQuantity":2,"physicalSignedQuantity":0,"physicalWorkOrderQuantity":0,"plasticPercentage":"0.00%","plasticQuantity":0,"providerDiscernedQuantity":0,"providerPercentage":"0.00%","recheckDiscernedQuantity":0,"recheckPercentage":"0.00%","revisedOrderQuantity":0,"royaltyAmount":"300.00","shenmaiDiscernQuantity":0,"shenmaiSignedQuantity":0,"signedPercentage":"0.00%","signedQuantity":0,"sysUserName":"测试用户","xyOnlineOrderQuantity":0,"zhanwaiDiscernedQuantity":0,"zhanwaiPercentage":"0.00%","zssDiscernedQuantity":0,"zssPercentage":"0.00%","zssSignedQuantity":0}
     */

    private DataBean data;
    /**
     * Neither code nor message has a getter, so a caller cannot check values like the sample's
     * code 200 or SUCCESS through this class.
     */
    private String message;


    /**
     * Returns null if the response had no data object; check it before calling getLastMonth or
     * getThisMonth.
     */
    public DataBean getData() {
        return data;
    }


    /**
     * Groups the two periods. Both fields share the YhbStatisticsBean type, so code written for
     * one month works unchanged for the other.
     */
    public static class DataBean {

        /**
         * In the sample, zssDiscernedQuantity is 2 here against 0 in thisMonth. The month-on-month
         * change is getThisMonth().getZssDiscernedQuantity() -
         * getLastMonth().getZssDiscernedQuantity() = 0 - 2 = -2.
         */
        private YhbStatisticsBean lastMonth;
        private YhbStatisticsBean thisMonth;

        public YhbStatisticsBean getLastMonth() {
            return lastMonth;
        }

        /**
         * Returns null when the month object was absent. The int counters inside it read as 0 only
         * once the object itself exists.
         */
        public YhbStatisticsBean getThisMonth() {
            return thisMonth;
        }
    }
}
