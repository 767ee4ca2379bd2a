/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tortedor.sgcore.model.bean.mail;

public class GoodSeeBean {
}
