/*
 * Declares a class with no fields, constructors beyond the default, or methods.
 */
package com.tortedor.app.widget.view;

public class GlideImageLoader {

}
