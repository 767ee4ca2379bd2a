/*
 * Turns request data into application/json RequestBody objects. Each method either copies selected
 * non-empty values into a map or takes a whole bean, then serializes it with GsonUtils. Every
 * method except requestPagMap also logs the JSON through LogUtil. The body is stored in
 * requestBody and returned, and build() hands back the body from the most recent such call. An
 * instance therefore holds at most one body at a time.
 */
package com.tortedor.sgcore.net.manager;

import android.text.TextUtils;

import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintQuestBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintYunBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWarehouseSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySubWarehousingSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokBuySubmitBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class DynamicJsonBuilder {

    /**
     * Overwritten by every body-producing method; a later call replaces the previous body and does
     * not merge into it.
     */
    private RequestBody requestBody;

    /**
     * The charset in this media type tells OkHttp to encode each JSON string as UTF-8 when it
     * creates the body.
     */
    private MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    private DynamicJsonBuilder() {

    }

    static DynamicJsonBuilder newBuilder() {
        return new DynamicJsonBuilder();
    }


    /**
     * Only non-empty string fields become keys, so a blank field is omitted rather than sent as an
     * empty value and the server sees the key as absent. HashMap gives the keys no fixed order in
     * the JSON.
     */
    RequestBody addCosmetics(CosmeticsBean cosmeticsBean) {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(cosmeticsBean.getBatchNumber())){
            map.put("batchNumber", cosmeticsBean.getBatchNumber());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getBrandName())){
            map.put("brandName", cosmeticsBean.getBrandName());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getCapacity())){
            map.put("capacity", cosmeticsBean.getCapacity());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getExpiredTime())){
            map.put("expiredTime", cosmeticsBean.getExpiredTime());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getGuarantee())){
            map.put("guarantee", cosmeticsBean.getGuarantee());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getName())){
            map.put("name", cosmeticsBean.getName());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getOpeningTime())){
            map.put("openingTime", cosmeticsBean.getOpeningTime());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getPayPrice())){
            map.put("payPrice", cosmeticsBean.getPayPrice());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getPurchaseTime())){
            map.put("purchaseTime", cosmeticsBean.getPurchaseTime());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getRemindTime())){
            map.put("remindTime", cosmeticsBean.getRemindTime());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getStandardValue())){
            map.put("standardValue", cosmeticsBean.getStandardValue());
        }
        if(!TextUtils.isEmpty(cosmeticsBean.getId())){
            map.put("id", cosmeticsBean.getId());
        }
        // validity is always sent, turned into its string form by concatenation, so a value of 30
        // is sent as "30".
        map.put("validity", "" + cosmeticsBean.getValidity());
        String json = GsonUtils.toJson(map);
        // The log line carries the full JSON, so every populated field appears in the debug
        // output.
        LogUtil.d("devlog2addCosmetics=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Throws if no body-producing method has run on this instance yet; otherwise returns the
     * stored body unchanged.
     */
    RequestBody build() {
        if (requestBody == null) {
            throw new IllegalArgumentException("非法參數訪問");
        }
        return requestBody;
    }

    /**
     * Produces a JSON object with exactly one key, mapping key to value.
     */
    RequestBody requestSingle(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        String json = GsonUtils.toJson(map);
        LogUtil.d("devlogrequestSingle=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Serializes the empty string itself rather than a map, so the body is not a JSON object;
     * requestEmptyObject is the variant that sends an object.
     */
    RequestBody requestEmptyStr() {
        String s = GsonUtils.toJson("");
        LogUtil.d("devlogrequestEmptyStr=====    " + s);
        requestBody = RequestBody.create(mediaType, s);
        return requestBody;
    }

    /**
     * An empty HashMap serializes to an object with no keys, for endpoints that expect a JSON
     * object with nothing in it.
     */
    RequestBody requestEmptyObject() {
        String s = GsonUtils.toJson(new HashMap<String, Object>());
        LogUtil.d("devlogrequestEmptyObject=====    " + s);
        requestBody = RequestBody.create(mediaType, s);
        return requestBody;
    }

    /**
     * Sends the caller's map as given, with nothing filtered; values of any type go through
     * GsonUtils.
     */
    RequestBody requestMap(Map map) {
        String json = GsonUtils.toJson(map);
        LogUtil.d("devlogrequestMap=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Puts pageSize 20 into the caller's own map before serializing. This replaces any pageSize
     * already there, and the key stays in the map afterwards. An unmodifiable map makes put throw
     * UnsupportedOperationException. Unlike the other methods, this one does not log the JSON.
     */
    RequestBody requestPagMap(Map map) {
        map.put("pageSize", 20);
        String json = GsonUtils.toJson(map);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Same filtering as addCosmetics: each of the six strings becomes a key only when non-empty,
     * so all-empty input yields an empty object.
     */
    RequestBody upDateIdentifyFile(String imgUrl, String locationName, String productImgId, String prepareDiscernOrderId
            , String imgType, String positive) {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(imgUrl)){
            map.put("imgUrl", imgUrl);
        }
        if(!TextUtils.isEmpty(locationName)){
            map.put("locationName", locationName);
        }
        if(!TextUtils.isEmpty(productImgId)){
            map.put("productImgId", productImgId);
        }
        if(!TextUtils.isEmpty(prepareDiscernOrderId)){
            map.put("prepareDiscernOrderId", prepareDiscernOrderId);
        }
        if(!TextUtils.isEmpty(imgType)){
            map.put("imgType", imgType);
        }
        if(!TextUtils.isEmpty(positive)){
            map.put("positive", positive);
        }
        String json = GsonUtils.toJson(map);
        LogUtil.d("devlog2upDateIdentifyFile=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Matches upDateIdentifyFile, with an extra optional complementId key.
     */
    RequestBody updateOrderImage(String imgUrl, String locationName, String productImgId, String prepareDiscernOrderId
            , String imgType, String positive, String complementId) {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(imgUrl)){
            map.put("imgUrl", imgUrl);
        }
        if(!TextUtils.isEmpty(locationName)){
            map.put("locationName", locationName);
        }
        if(!TextUtils.isEmpty(productImgId)){
            map.put("productImgId", productImgId);
        }
        if(!TextUtils.isEmpty(prepareDiscernOrderId)){
            map.put("prepareDiscernOrderId", prepareDiscernOrderId);
        }
        if(!TextUtils.isEmpty(imgType)){
            map.put("imgType", imgType);
        }
        if(!TextUtils.isEmpty(positive)){
            map.put("positive", positive);
        }
        if(!TextUtils.isEmpty(complementId)){
            map.put("complementId", complementId);
        }
        String json = GsonUtils.toJson(map);
        LogUtil.d("devlogupdateOrderImage=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * The five strings are optional keys, while aspectRatio, a primitive double, is always
     * included, even when it is 0.0. The order of the checks differs from the parameter order,
     * which has no effect on a HashMap.
     */
    RequestBody shupDateReleaseFile(String imgUrl, String locationName, String inventoryId, String positive, String seriesImgId, double aspectRatio) {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(imgUrl)){
            map.put("imgUrl", imgUrl);
        }
        if(!TextUtils.isEmpty(inventoryId)){
            map.put("inventoryId", inventoryId);
        }
        if(!TextUtils.isEmpty(locationName)){
            map.put("locationName", locationName);
        }
        if(!TextUtils.isEmpty(positive)){
            map.put("positive", positive);
        }
        if(!TextUtils.isEmpty(seriesImgId)){
            map.put("seriesImgId", seriesImgId);
        }
        map.put("aspectRatio",aspectRatio);
        String json = GsonUtils.toJson(map);
        LogUtil.d("devlog2shupDateReleaseFile=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * From here on, each method serializes a whole bean without filtering, so which fields appear
     * and how nulls are written depend on the bean class and on GsonUtils.
     */
    RequestBody getYhbPrint(YhbPrintQuestBean yhbPrintQuestBean) {
        String json = GsonUtils.toJson(yhbPrintQuestBean);
        LogUtil.d("devloggetYhbPrint=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getYunPrint(YhbPrintYunBean yhbPrintYunBean) {
        String json = GsonUtils.toJson(yhbPrintYunBean);
        LogUtil.d("devloggetYunPrint=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Like the other bean methods: serialize, log, then replace any stored body with the new one.
     */
    RequestBody getYhbRecoveryClaimSignIn(RecoveryClaimSubmitBean recoveryClaimSubmitBean) {
        String json = GsonUtils.toJson(recoveryClaimSubmitBean);
        LogUtil.d("devloggetYhbRecoveryClaimSignIn=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getonSubWarehousing(RecoverySubWarehousingSubmitBean recoverySubWarehousingSubmitBean) {
        String json = GsonUtils.toJson(recoverySubWarehousingSubmitBean);
        LogUtil.d("devloggetonSubWarehousing=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getYhbRecoverySignIn(RecoverySignSubmitBean recoverySignSubmitBean) {
        String json = GsonUtils.toJson(recoverySignSubmitBean);
        LogUtil.d("devloggetYhbRecoverySignIn=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Same body as getYhbRecoverySignIn for the same bean type; only the log tag differs.
     */
    RequestBody getDeclarationSignIn(RecoverySignSubmitBean recoverySignSubmitBean) {
        String json = GsonUtils.toJson(recoverySignSubmitBean);
        LogUtil.d("devloggetDeclarationSignIn=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getYhbExamineersult(YhbIdentSubmitBean yhbIdentSubmitBean) {
        String json = GsonUtils.toJson(yhbIdentSubmitBean);
        LogUtil.d("devloggetYhbExamineersult=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Logs under the getIdentYhbRecoveryExamineersult tag, so in the logs the two methods can be
     * told apart only by their JSON.
     */
    RequestBody getIdentDeclarationExamineersult(RecoveryIdentSubmitBean recoveryIdentSubmitBean) {
        String json = GsonUtils.toJson(recoveryIdentSubmitBean);
        LogUtil.d("devloggetIdentYhbRecoveryExamineersult=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getIdentYhbRecoveryExamineersult(RecoveryIdentSubmitBean recoveryIdentSubmitBean) {
        String json = GsonUtils.toJson(recoveryIdentSubmitBean);
        LogUtil.d("devloggetIdentYhbRecoveryExamineersult=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getRobotSign(ShopMailRobotSignBean shopMailRobotSignBean) {
        String json = GsonUtils.toJson(shopMailRobotSignBean);
        LogUtil.d("devloggetRobotSign=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getGlobalCreatReport(GlobalSubmitBean globalSubmitBean) {
        String json = GsonUtils.toJson(globalSubmitBean);
        LogUtil.d("devloggetGlobalCreatReport=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * The log tag reads getYhbsignIn rather than this method's name, which matters when searching
     * logs.
     */
    RequestBody getYhbupdateImage4SignIn(YhbSignSubmitBean yhbSignSubmitBean) {
        String json = GsonUtils.toJson(yhbSignSubmitBean);
        LogUtil.d("devloggetYhbsignIn=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getExpirTem(YhbExpirTemSubmitAndAddBean yhbExpirTemSubmitBean) {
        String json = GsonUtils.toJson(yhbExpirTemSubmitBean);
        LogUtil.d("devloggetExpirTem=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getwarehouseupdateImages(YhbWarehouseSubmitBean yhbWarehouseSubmitBean) {
        String json = GsonUtils.toJson(yhbWarehouseSubmitBean);
        LogUtil.d("devloggetwarehouseupdateImages=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    RequestBody getsynchronizePurchaseInformation(RecoveryBuySubmitBean recoveryBuySubmitBean) {
        String json = GsonUtils.toJson(recoveryBuySubmitBean);
        LogUtil.d("devloggetsynchronizePurchaseInformation=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

    /**
     * Last of the bean serializers; like the others, it replaces any body stored earlier on this
     * instance.
     */
    RequestBody getTiktokUpLoadTASk(TiktokBuySubmitBean tiktokBuySubmitBean) {
        String json = GsonUtils.toJson(tiktokBuySubmitBean);
        LogUtil.d("devloggetTiktokUpLoadTASk=====    " + json);
        requestBody = RequestBody.create(mediaType, json);
        return requestBody;
    }

}
