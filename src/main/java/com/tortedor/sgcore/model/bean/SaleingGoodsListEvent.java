/*
 * Carries one public int type, read and written directly, defaulting to 0.
 */
package com.tortedor.sgcore.model.bean;

public class SaleingGoodsListEvent {

   public int type;
}
