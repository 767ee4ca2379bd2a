// Stand-in for youth5201314's banner 1.x (com.youth.banner.BannerConfig): the indicator styles.
// (The served banner 2.2.2 has a different API; the code calls 1.x, so this stub replaces that jar.)
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
}
