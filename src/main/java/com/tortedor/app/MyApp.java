/*
 * Application subclass that sets global pull-to-refresh defaults when the class loads and applies
 * a device-specific fix in attachBaseContext. In onCreate it sets up storage, third-party tasks,
 * screen adaptation and the API, but only in the main process. Storage must come before the task
 * step, because initTasks reads a preference through SpUtils. UnicornHelper is initialised in
 * every process.
 */
package com.tortedor.app;

import android.content.Context;
import android.text.TextUtils;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tortedor.app.minmodule.task.alpha.TaskManager;
import com.tortedor.app.minmodule.task.task.InitBulyTask;
import com.tortedor.app.minmodule.task.task.InitJLoginTask;
import com.tortedor.app.minmodule.task.task.InitPushTask;
import com.tortedor.app.minmodule.task.task.InitUmengTask;
import com.tortedor.app.utils.PackageUtils;
import com.tortedor.app.utils.SystemCompatibleUtils;
import com.tortedor.app.widget.helper.UnicornHelper;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.minmodule.smartview.MyRefreshLottieHeader;
import com.tortedor.wjcommon.utils.OtherUitls;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Consumer;

public class MyApp extends AppContext {

    static {
        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applied to each layout as its header is created, not once globally.
                layout.setPrimaryColorsId(R.color.gray_E4E4E6);//全局设置主题颜色
                return new MyRefreshLottieHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsAbstract<ClassicsFooter> footer = new ClassicsFooter(context);
                // Only the title text size is changed here; the other ClassicsFooter settings keep
                // their defaults.
                footer.setTextSizeTitle(20.0F);
                return (RefreshFooter) footer;
            }
        });
    }

    private void initScreenAdaptation() {
        com.yatoooon.screenadaptation.ScreenAdapterTools.init(getContext());
        //全局处理未捕获的 Rx 异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void initStorage() {
        SpUtils.init(getContext());
        // 首次启动时导入已有的缓存信息
        try {
            // Defaults to true, so the import runs on a fresh install with no stored flag. Any
            // exception from reading the flag or importing is caught and ignored, so startup
            // carries on.
            boolean save_chche_data_first_login = SpUtils.getBoolean("save_chche_data_first_login", true);
            if (save_chche_data_first_login) {
                SpUtils.testImportSharedPreferences(getContext());
            }
        } catch (Exception e) {

        }
    }

    private void initUnicorn() {

        UnicornHelper.init(this);

    }

    private void initTasks() {
        //仅在 PlatformServices 开启后才初始化第三方服务
        boolean agree_Read = SpUtils.getBoolean("PlatformServices", false);
        if (agree_Read) {
            TaskManager manager = TaskManager.getInstance(this);
            manager
                    .add(new InitUmengTask())
                    .add(new InitBulyTask())
                    .add(new InitPushTask())
                    .add(new InitJLoginTask())
                    .start();
            manager.startLock();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Checked right after the base context is attached, so the fix is in place before onCreate
        // runs.
        boolean aOPPO = OtherUitls.isOPPO();
        if (aOPPO) {
            SystemCompatibleUtils.oppofix();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        SystemCompatibleUtils.initAndroidPWeb(this);
        // Application.onCreate runs in every process of the app. Only the process whose name
        // equals the package name is treated as the main one.
        String currentProcessNameByFile = PackageUtils.getCurrentProcessNameByFile();
        String PackageName = "com.tortedor.app";
        // 仅在主进程中初始化
        if (TextUtils.equals(currentProcessNameByFile, PackageName)) {
            initStorage();
            initTasks();
            initScreenAdaptation();
            initApi();
        }
        // Placed outside the process check, so it runs in every process, including secondary ones.
        initUnicorn();

    }

}
