/*
 * Exercises PHPAPIExport calls against StandinServer. setUp starts the server and initialises
 * SpUtils and the app's API. Each test seeds records, makes one call, and inspects both the
 * decoded answer and what the server received. await subscribes on the main thread and pumps the
 * main looper until onNext or onError fills its two-slot result. lastCall finds the newest request
 * for a path in server.calls. Together they cover bean decoding, a non-success code becoming a
 * ResultException, raw ResponseBody answers, JSON and multipart request bodies, and a call to a
 * separate host.
 */
package com.tortedor.sgcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.PgyCheckPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.VersionBean;
import com.tortedor.sgcore.net.converter.ResultException;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = NetApplication.class)
public class PHPAPIExportTest {

    private StandinServer server;

    @Before
    public void setUp() {
        server = StandinServer.start();
        NetApplication app = (NetApplication) RuntimeEnvironment.getApplication();
        SpUtils.init(app);
        app.initApi();
    }

    /** Subscribes on the main thread, as the presenters do, and waits for the answer. */
    private static <T> Object[] await(Observable<T> call) throws InterruptedException {
        // Slot 0 holds the last onNext value and slot 1 the error. The array lets the anonymous
        // observer write results out of its callbacks. Both slots stay null if nothing arrives in
        // time.
        final Object[] result = new Object[2];
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(T t) { result[0] = t; }
            @Override public void onError(Throwable e) { result[1] = e; }
            @Override public void onComplete() { }
        });
        // Up to 1000 rounds of 10 ms, about 10 seconds. With observeOn the main thread, callbacks
        // run only when the looper is idled, so the idle must happen inside the loop.
        for (int i = 0; i < 1000 && result[0] == null && result[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    private StandinServer.Call lastCall(String path) {
        // Walks backwards so that the newest matching call wins when a path was hit more than
        // once; returns null if the path was never called.
        for (int i = server.calls.size() - 1; i >= 0; i--) {
            if (server.calls.get(i).path.equals(path)) {
                return server.calls.get(i);
            }
        }
        return null;
    }

    @Test
    public void versionCheck_comesBackAsItsBean() throws Exception {
        JsonObject released = new JsonObject();
        released.addProperty("androidAppVersion", "2.1.0");
        released.addProperty("androidDescription", "new scanner");
        server.records("versions").add(released);
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", "2.0.9");

        // The request sends appVersion 2.0.9 against a seeded release of 2.1.0. The test expects
        // isUpdate to be true and the parameter to arrive unchanged.
        Object[] result = await(PHPAPIExport.USER_VERSION(map));

        VersionBean bean = (VersionBean) result[0];
        // Passing result[1] as the message shows the error text when the call or the decoding
        // failed.
        assertNotNull(String.valueOf(result[1]), bean);
        assertEquals("2.1.0", bean.getData().getAndroidAppVersion());
        assertEquals("new scanner", bean.getData().getAndroidDescription());
        assertTrue(bean.getData().isUpdate());
        assertEquals("2.0.9", lastCall("buc/app/version/oauthVersion").str("appVersion"));
    }

    @Test
    public void nonSuccessCode_reachesCallerAsResultException() throws Exception {
        // An empty map lacks appVersion, so the server answers code 1001. The call must fail with
        // a ResultException that keeps the code, the message and the raw response text, rather
        // than delivering a bean.
        Object[] result = await(PHPAPIExport.USER_VERSION(new HashMap()));

        assertNull(result[0]);
        ResultException e = (ResultException) result[1];
        assertEquals(1001, e.getErrCode());
        assertEquals("appVersion is required", e.getMsg());
        assertTrue(e.getResponse().contains("\"code\":1001"));
    }

    @Test
    public void rawAnswer_comesBackAsItsBody() throws Exception {
        Object[] result = await(PHPAPIExport.getOos(0));

        // getOos hands back the ResponseBody unconverted, so the test decodes it with GsonUtils
        // itself.
        OosPhpBean bean = GsonUtils.toBean(((ResponseBody) result[0]).string(), OosPhpBean.class);
        assertEquals("tortedor-oss", bean.getBucketName());
    }

    @Test
    public void jsonBuilder_sendsTheGivenFieldsAndLeavesOutEmptyOnes() throws Exception {
        CosmeticsBean cosmetics = new CosmeticsBean();
        cosmetics.setName("face cream");
        // An empty brand name must be left out of the JSON body entirely, while the int validity
        // is read back as the text 30.
        cosmetics.setBrandName("");
        cosmetics.setValidity(30);

        // Only the request matters here, so the answer from await is ignored.
        await(PHPAPIExport.addEditCosmetics(cosmetics, false));

        StandinServer.Call call = lastCall("buc/my/cusmetics/addCosmetics");
        assertNotNull(call);
        assertEquals("face cream", call.str("name"));
        assertEquals("30", call.str("validity"));
        assertFalse(call.params.has("brandName"));
    }

    @Test
    public void multipartBuilder_sendsTheFileAndFields() throws Exception {
        File file = File.createTempFile("label", ".png");
        // These exact bytes are compared after the upload, so any re-encoding of the file part
        // fails the test.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', (byte) 0xFF, 0, (byte) 0xC3, 'x'};
        java.nio.file.Files.write(file.toPath(), bytes);

        Object[] result = await(PHPAPIExport.uploadMaterialImage(file.getAbsolutePath(), "M42", "3"));

        UpLoadBean bean = (UpLoadBean) result[0];
        assertNotNull(String.valueOf(result[1]), bean);
        // The saved record is found by the order id sent as M42; its type arrives as the string 3.
        JsonObject saved = server.find("materialImages", "materialDiscernOrderId", "M42").get(0);
        assertEquals("3", saved.get("type").getAsString());
        // The generated name must fit android_<digits>_<three digits>_0.png; its exact value is
        // read back from the record rather than predicted.
        assertTrue(saved.get("filename").getAsString().matches("android_\\d+_\\d{3}_0\\.png"));
        // the bytes as sent, where the picture route serves them from
        assertArrayEquals(bytes, java.nio.file.Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "oss/material/" + saved.get("filename").getAsString()).toPath()));
        // The returned image URL ends with the stored name, which ties the answer to the saved
        // file.
        assertTrue(bean.getData().getImgUrl().endsWith(saved.get("filename").getAsString()));
    }

    @Test
    public void outsideHostCall_isAnsweredByTheStandinOverTls() throws Exception {
        JsonObject build = new JsonObject();
        build.addProperty("appKey", "staff-app");
        build.addProperty("buildVersion", "3.2.0");
        // The download URL points back at the server's own base URL.
        build.addProperty("downloadURL", server.baseUrl() + "builds/3.2.0.apk");
        server.records("pgyerBuilds").add(build);

        // This call goes to a different host from the other calls. StandinServer still answers it,
        // as lastCall confirms below.
        Object[] result = await(PHPAPIExport.getPgyCheck("staff-app", "api-key", "0"));

        assertNotNull(String.valueOf(result[1]), result[0]);
        PgyCheckPhpBean bean = GsonUtils.toBean(((ResponseBody) result[0]).string(), PgyCheckPhpBean.class);
        assertEquals("3.2.0", bean.getData().getBuildVersion());
        assertEquals(1, bean.getData().getBuildBuildVersion());
        // The _api_key parameter carries the second argument of getPgyCheck.
        assertEquals("api-key", lastCall("apiv2/app/check").str("_api_key"));
    }
}
