package com.tortedor.sgcore;

import android.app.Application;

import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.net.manager.DummySSLSocketFactory;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.net.manager.PHPConfigureBuilder;
import com.tortedor.sgcore.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Application of the network layer: holds the logged-in user, the OSS configs fetched per
 * upload type and the push registration, and sets up PHPAPIExport.
 */
public class NetApplication extends Application {

    private static NetApplication instance;

    private UserBean userBean;
    private final Map<Integer, OosPhpBean> oosPhpBeans = new HashMap<>();
    private boolean initJpsh;
    private String regID;

    public static NetApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Hands the base URL and the TLS settings to PHPAPIExport.
     */
    public void initApi() {
        PHPAPIExport.setConfigure(new PHPConfigureBuilder()
                .setBaseUrl(NetApiConstants.getBaseUrl())
                .setDebug(NetApiConstants.getDebug())
                .setSslSocketFactory(DummySSLSocketFactory.getInstance())
                .setX509TrustManager(DummySSLSocketFactory.getInstance()));
    }

    /**
     * The user kept in memory, else the one saved under "UserBean", else an empty one.
     */
    public UserBean getUserBean() {
        if (userBean == null) {
            userBean = (UserBean) SpUtils.getObject("UserBean", UserBean.class);
        }
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        SpUtils.saveObject("UserBean", userBean);
    }

    public OosPhpBean getOosPhpBean(int type) {
        return oosPhpBeans.get(type);
    }

    public void setOosPhpBean(OosPhpBean oosPhpBean, int type) {
        oosPhpBeans.put(type, oosPhpBean);
    }

    /**
     * Bucket of upload type 1 to 4 (1 Shenzhen, 2 Hong Kong, 3 Indonesia, 4 Singapore).
     */
    public String getOosBucketName(int type) {
        return "tortedor-oss-" + type;
    }

    /**
     * Address prefix of the files in the bucket of that upload type.
     */
    public String getOosHeaderUrl(int type) {
        return NetApiConstants.getBaseUrl() + "oss/" + getOosBucketName(type) + "/";
    }

    public boolean isInitJpsh() {
        return initJpsh;
    }

    public void setInitJpsh(boolean initJpsh) {
        this.initJpsh = initJpsh;
    }

    public String getRegID() {
        return regID;
    }

    public void setRegID(String regID) {
        this.regID = regID;
    }
}
