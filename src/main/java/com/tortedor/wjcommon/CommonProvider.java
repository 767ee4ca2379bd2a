package com.tortedor.wjcommon;

/**
 * Hands the app's context holder (AppContext) to code that can't reach the application, e.g. presenters
 * made by fragments.
 */
public class CommonProvider {

    public static AppContext get() {
        return AppContext.getInstance();
    }
}
