// Stand-in for the JPush AAR's R class (cn.jpush.client.android.R): a library R shares the app's ids,
// so its id.banner is the app's R.id.banner.
package cn.jpush.client.android;

public final class R {

    public static final class id {
        public static final int banner = com.tortedor.app.R.id.banner;
    }
}
