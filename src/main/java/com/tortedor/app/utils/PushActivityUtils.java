/*
 * Routes a tapped push notification to a screen. The push type string picks the target activity
 * and its extras, linkId and url fill those extras, and the resulting intent is started from the
 * given context. Matching uses exact string equality, so "01" or " 1" is not type 1. An empty
 * type, or any unlisted value such as "11", opens MainActivity with an empty bundle.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.mvp.activity.community.ArticlesDetailsActivity1;
import com.tortedor.app.mvp.activity.community.MessageCenterActivity;
import com.tortedor.app.mvp.activity.coupon.CouponReceiveActivity1;
import com.tortedor.app.mvp.activity.coupon.LotteryActivity;
import com.tortedor.app.mvp.activity.coupon.SeckillAcitivity;
import com.tortedor.app.mvp.activity.identify.DetailsResultActivity1;
import com.tortedor.app.mvp.activity.identify.InKindOrderDetailActivity;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.mail.WarehousingListActivity;
import com.tortedor.app.mvp.activity.other.CosmeticsActivity;
import com.tortedor.app.mvp.activity.other.FeedBackDetailsActivity;
import com.tortedor.app.mvp.activity.shand.SHandOrderDetailActivity;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageActivity;
import com.tortedor.app.mvp.activity.shand.SHandSaleManageDetailActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.utils.StringUtil;

public class PushActivityUtils {

    /**
     * 根据推送类型跳转到相应的页面，未知类型跳转到应用首页
     * @param context
     * @param type 推送类型
     * @param linkId 关联的ID
     * @param url
     */
    public static void gotoActivity(Context context, String type, String linkId,String url) {
        Intent intent;
        // Shared by every branch and attached even when nothing is put into it, so each target
        // receives a non-null extras bundle.
        Bundle bundle = new Bundle();
        if (StringUtil.isEmpty(type)) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtras(bundle);
        } else {
            // Types 1 and 14 open the same result screen; type 14 adds boolean2 on top of boolean
            // and boolean1.
            if (TextUtils.equals(type, "1")) {  // 智能鉴定结果页
                intent = new Intent(context, DetailsResultActivity1.class);
                bundle.putString("discernOrderId", linkId);
                bundle.putBoolean("boolean", true);
                bundle.putBoolean("boolean1", true);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "2")) {  //我的反馈详情页
                // Type 2 with a feedback id opens that feedback. Without one, it falls back to the
                // message center with type 0.
                if(!TextUtils.isEmpty(linkId)){
                    intent = new Intent(context,FeedBackDetailsActivity.class);
                    bundle.putString("feedbackId",linkId);
                    intent.putExtras(bundle);
                }else {
                    intent = new Intent(context, MessageCenterActivity.class);
                    bundle.putInt("type", 0);
                    intent.putExtras(bundle);
                }
            } else if (TextUtils.equals(type, "3")) { // 抽奖
                intent = new Intent(context, LotteryActivity.class);
                bundle.putString("prizeId", linkId);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "4")) {  // 订单详情
                intent = new Intent(context, InKindOrderDetailActivity.class);
                // Here "type" is the string "0", whereas the message-center branches put "type" as
                // an int.
                bundle.putString("type", "0");
                bundle.putString("orderId", linkId);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "5")) { //商品详情
                intent = new Intent(context, ShopMallDetailsActivity1.class);
                bundle.putString("singleId", linkId);
                // Calls UmengHelper.clickAgentEvent with event code 40101 before the product page
                // opens.
                UmengHelper.clickAgentEvent(context,"40101");
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "6")) { //红包领取
                intent = new Intent(context, CouponReceiveActivity1.class);
                // The push url, not linkId, is passed under the key "title".
                bundle.putString("title",url);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "7")) {  // h5的活动 链接
                intent = new Intent(context, WebActivity.class);
                // type is fixed to -2, the url goes under value1, and linkId goes under value.
                bundle.putInt("type", -2);
                bundle.putString("value1",url);
                bundle.putString("value",linkId);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "8")) { //文章详情页
                intent = new Intent(context, ArticlesDetailsActivity1.class);
                bundle.putString("ArticleId", linkId);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "9")) { //秒杀
                intent = new Intent(context, SeckillAcitivity.class);
                // Types 9 and 10 open the same seckill screen and differ only in provideType, 1
                // versus 0.
                bundle.putInt("provideType", 1);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "10")) { //秒杀
                intent = new Intent(context, SeckillAcitivity.class);
                bundle.putInt("provideType", 0);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "12")) { //入库通知
                // Type 12 opens the warehousing list with only the empty bundle; linkId is not
                // used.
                intent = new Intent(context, WarehousingListActivity.class);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "13")) { //商家互动
                intent = new Intent(context, MessageCenterActivity.class);
                // Type 13 reuses the message center with type 1, while the type-2 fallback uses
                // type 0.
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "14")) { // 智能鉴定结果页
                intent = new Intent(context, DetailsResultActivity1.class);
                bundle.putString("discernOrderId", linkId);
                bundle.putBoolean("boolean", true);
                bundle.putBoolean("boolean1", true);
                bundle.putBoolean("boolean2", true);
                intent.putExtras(bundle);
            } else if (TextUtils.equals(type, "15")) { // 美妆首页
                intent = new Intent(context, CosmeticsActivity.class);
                intent.putExtras(bundle);
            }else if (TextUtils.equals(type, "16")) { // 我的出售
                intent = new Intent(context, SHandSaleManageActivity.class);
                intent.putExtras(bundle);
            }  else if (TextUtils.equals(type, "17")) {
                // Types 17 and 18 both open the order detail for linkId and differ only in value1,
                // 0 versus 1.
                intent = new Intent(context, SHandOrderDetailActivity.class);
                bundle.putString("value", linkId);
                bundle.putInt("value1",0);
                intent.putExtras(bundle);
            }  else if (TextUtils.equals(type, "18")) {
                intent = new Intent(context, SHandOrderDetailActivity.class);
                bundle.putString("value", linkId);
                bundle.putInt("value1",1);
                intent.putExtras(bundle);
            }  else if(TextUtils.equals(type, "100")) {// SHAND 物品详情 linkId：物品ID
                // Type 100 passes the item id as value, an empty string as value1 and 0 as value2.
                intent = new Intent(context, SHandSaleManageDetailActivity.class);
                bundle.putString("value",linkId);
                bundle.putString("value1","");
                bundle.putInt("value2",0);
                intent.putExtras(bundle);
            } else {  // 到应用首页
                intent = new Intent(context, MainActivity.class);
                intent.putExtras(bundle);
            }
        }
        // NEW_TASK is required when context is not an Activity, such as an application or receiver
        // context in a push callback. CLEAR_TOP removes any activities above an existing instance
        // of the target in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

}
