/*
 * Sends content to WeChat through the OpenSDK: images, web pages and mini program cards, and opens
 * customer-service chat. Each entry point creates a fresh IWXAPI in the static wxapi field, and
 * shows a toast and stops when WeChat is not installed. Most share methods build a page path and
 * call setShareLogic, where SENDSTYLE 1 and 2 send a web page to a chat or to the timeline and 3
 * sends a mini program card to a chat; the message sits in the static wxMediaMessage between build
 * and send. Thumbnails are shrunk with bitmapBytes or get32KBitmap first.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortedor.app.R;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WxShareUtils {

    private static IWXAPI wxapi;
    private static WXMediaMessage wxMediaMessage;
    /**
     * Byte limit for the JPEG size test in get32KBitmap.
     */
    public static final int IMAGE_SIZE = 28768;
    /**
     * Values for miniprogramType; getMiniObjectBean picks PREVIEW when NetApiConstants.getDebug()
     * is true and RELEASE otherwise.
     */
    private static int MINIPROGRAM_TYPE_TEST = 1;    // 可选打开 开发版，体验版和正式版
    private static int MINIPROGRAM_TYPE_PREVIEW = 2;
    private static int MINIPTOGRAM_TYPE_RELEASE = 0;

    public static byte[] bitmapBytes(Bitmap image, boolean checkSize) {
        int width = 0;
        int height = 0;
        // Crops to a square with the shorter edge as side, taken from the top-left corner: a
        // 200x150 image yields the 150x150 region at (0,0); RGB_565 drops any alpha before the
        // JPEG encode at quality 100.
        if (image.getHeight() > image.getWidth()) {
            width = image.getWidth();
            height = image.getWidth();
        } else {
            width = image.getHeight();
            height = image.getHeight();
        }

        Bitmap res = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(res);
        canvas.drawBitmap(image, new Rect(0, 0, width, height), new Rect(0,
                0, width, height), null);

        // With checkSize true the source bitmap is recycled, so the caller must not draw or reuse
        // it afterwards.
        if (checkSize) {
            image.recycle();
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        res.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        res.recycle();
        res = null;
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            width = image.getHeight();
            height = image.getHeight();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // Gives the prefix followed by the current millis, e.g. "img" plus the time; a null type
        // gives the millis alone.
        String time = type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        return time;
    }

    /**
     * 分享图片
     */
    public static void sendBitmap(final Context context, Bitmap bitmap, int SENDSTYLE) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.ShowNormalToast(context, "您还没有安装微信");
            return;
        } else {

            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            // The caller's bitmap is recycled once the 150x150 thumbnail exists, so it must not be
            // used after this call; the thumbnail itself is recycled inside bitmapBytes.
            bitmap.recycle();
            msg.thumbData = bitmapBytes(thumbBmp, true);

            LogUtil.e("微信分享缩略图大小", "微信分享缩略图大小 = " + msg.thumbData.length);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Only SENDSTYLE 2 goes to the timeline; any other value shares to a chat, and the
            // openId comes from the application's user bean.
            req.scene = SENDSTYLE == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.userOpenId = NetApplication.getInstance().getUserBean().getOpenId();
            wxapi.sendReq(req);
        }
    }

    /**
     * 分享小程序
     */
    public static void sendMiniApps(Context context) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.me_erweima);
        // Mini program card to a chat for the index page, with the me_erweima drawable as
        // thumbnail and no description.
        setShareLogic(context, "/pages/index/index",
                "美妆真假鉴别，达人都在用的躲坑神奇，快来免费鉴别吧~",
                "", bmp, 3);
    }

    /**
     * 分享鉴别详情
     */
    public static void sendMiniOrderApps(Context context, String shareId) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.me_erweima);
        setShareLogic(context, "/pages/identifyList/detail?id=" + shareId, "假货不绝，我们便在", "", bmp, 3);
    }

    /**
     * 分享赞赏好友
     */
    public static void sendPayfMiniApps(Context context, String commodityName, String soppingTime, String shareId, Bitmap bmp) {
        // soppingTime becomes the card description and the given bitmap the thumbnail.
        setShareLogic(context, "/pages/activity/payFriend?commodityOrderId=" + shareId, commodityName, soppingTime, bmp, 3);
    }

    /**
     * 分享抽奖活动
     */
    public static void sendLotteryMiniApps(Context context, String name, String shareId, Bitmap bitmap, String color) {
        // The current user's id and the colour ride along as query parameters of the activity
        // page.
        setShareLogic(context, "/pages/activity/index?id=" + shareId + "&invitationUserId=" + NetApplication.getInstance().getUserBean().getUserId() + "&bgcolor=" + color, name, "", bitmap, 3);
    }

    /**
     * 分享活动
     */
    public static void sendMiniApps(Context context, String useName, String uerUseTime, String shareId, String proName, String asId) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share1);
        UserBean userBean = NetApplication.getInstance().getUserBean();
        // The path carries the current user's avatar URL, id and nickname from the user bean next
        // to the product and assistance ids.
        setShareLogic(context, "/pages/activity/act01?id=" + shareId + "&assistanceId=" + asId + "&productName=" + proName + "&avatarUrl=" + userBean.getHeadImgUrl() + "&userId=" + userBean.getUserId() + "&nick=" + userBean.getNickName(), useName, uerUseTime, bmp, 3);
    }

    /**
     * 分享超赞笔记
     */
    public static void sendArticlesPYQMiniApps(int PYQ, Context context, String titleName, String imgUrl, String useUrl, Bitmap bitmap) {
        // Sends a web page URL rather than a mini program path, with PYQ passed through as
        // SENDSTYLE; useUrl is the article id and imgUrl becomes the description.
        setShareLogic(context, "https://www.app.example/community/?articleId=" + useUrl + "&preview=1", "@" + StringUtil.setHtmlText(titleName).toString() + "在示例APP发布了一篇超赞笔记，快来看看！", imgUrl, bitmap, PYQ);
    }

    /**
     * 分享超赞笔记到微信好友
     */
    public static void sendArticlesMiniApps(Context context, String titleName, String imgUrl, String useUrl, int height, Bitmap bitmap) {
        UserBean userBean = NetApplication.getInstance().getUserBean();
        // A non-empty imgUrl becomes the card title; otherwise the title is built from titleName
        // through StringUtil.setHtmlText.
        setShareLogic(context, "/pages/find/info?articleId=" + useUrl + "&imgheight=" + height + "&app=1&username=" + userBean.getNickName() + "&useravatar=" + userBean.getHeadImgUrl(), StringUtil.isEmpty(imgUrl) ? "@" + StringUtil.setHtmlText(titleName).toString() + "在示例APP发布了一篇超赞笔记，快来看看！" : imgUrl, "", bitmap, 3);
    }

    /**
     * 分享超赞笔记至微信话题详情
     */
    public static void sendArticlesHTMiniApps(Context context, String titleName, String useId, String useName, Bitmap bitmap) {
        setShareLogic(context, "/pages/find/topicPage?seriesId=" + useId + "&name=" + useName, titleName + "分享", "", bitmap, 3);
    }


    /**
     * 分享网页地址
     */
    public static void sendWebViewPYQMiniApps(int SENDSTYLE, Context context, String url, String titleName, String imgUrl, Bitmap bitmap) {
        setShareLogic(context, url, titleName, imgUrl, bitmap, SENDSTYLE);
    }

    /**
     * 打开微信客服聊天
     */
    public static void startToWxKefu(Context context) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.ShowNormalToast(context, "您还没有安装微信");
            return;
        }
        // The request is sent only when the reported WeChat API level is at least this constant;
        // below it nothing is sent and no message is shown.
        if (wxapi.getWXAppSupportAPI() >= 0x2800073A) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WX_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            wxapi.sendReq(req);
        }
    }

    /**
     * 设置分享逻辑
     */
    private static void setShareLogic(final Context context, final String pagePath, final String title, final String des, final Bitmap thumb, final int SENDSTYLE) {
        wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.ShowNormalToast(context, "您还没有安装微信");
        } else {
            // SENDSTYLE chooses three things together: the media object (web page for 1 and 2,
            // mini program for 3), the transaction prefix and the scene, where only 2 targets the
            // timeline.
            if (SENDSTYLE == 1 || SENDSTYLE == 2) {
                wxMediaMessage = new WXMediaMessage(getWebpageBean(pagePath));
            } else if (SENDSTYLE == 3) {
                wxMediaMessage = new WXMediaMessage(getMiniObjectBean(pagePath));
            }
            // Title and description are set only when non-empty, so an empty des leaves the
            // message without a description.
            if (!TextUtils.isEmpty(title))
                wxMediaMessage.title = title;
            if (!TextUtils.isEmpty(des))
                wxMediaMessage.description = des;
            if (null != thumb)
                wxMediaMessage.setThumbImage(get32KBitmap(thumb));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            if (SENDSTYLE == 3) {
                req.transaction = buildTransaction("miniProgram"); //transaction字段用于唯一标识一个请求
            } else if (SENDSTYLE == 1 || SENDSTYLE == 2) {
                req.transaction = buildTransaction("webpage");
            }
            if (SENDSTYLE == 1 || SENDSTYLE == 3) {
                req.scene = SendMessageToWX.Req.WXSceneSession;  //session  分享到好友会话 timeLine  分享到朋友圈
            } else if (SENDSTYLE == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // The user's openId is attached to web page shares only.
            if (SENDSTYLE == 1 || SENDSTYLE == 2) {
                req.userOpenId = NetApplication.getInstance().getUserBean().getOpenId();
            }
            req.message = wxMediaMessage;
            wxapi.sendReq(req); // 调用api接口，发送数据到微信

        }
    }

    private static Bitmap get32KBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        // Each pass re-encodes at the current quality and then lowers it by 10, so passes run at
        // 100, 100, 90 down to 20; the loop ends once the bytes fit IMAGE_SIZE or options reaches
        // 10.
        int options = 100;
        bitmap.compress(format, options, output);

        LogUtil.e("图片大小不能超过32K", "output.toByteArray().length = " + output.toByteArray().length);

        while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
            output.reset(); //清空output  
            bitmap.compress(format, options, output);//这里压缩options%，把压缩后的数据存放到output中  
            LogUtil.e("图片大小不能超过32K while 内", "options = " + options);
            LogUtil.e("图片大小不能超过32K while 内", "output.toByteArray().length = " + output.toByteArray().length);
            //每次循环压缩之后改变计数器options，这样就能不断减小图片大小  
            options = options - 10;
        }
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // options is 10 only after the pass at quality 20, so a 200x150 scaled copy is returned
        // only if even that pass stayed above IMAGE_SIZE; otherwise the input bitmap comes back as
        // it was, the JPEG bytes having served only as the size test.
        if (options == 10 && output.toByteArray().length > IMAGE_SIZE) { //长宽压缩
            bitmap = Bitmap.createScaledBitmap(bitmap, 200, 150, true);
        }

        return bitmap;
    }

    /**
     * 初始化分享链接内容
     *
     * @param url 网页地址
     */
    private static WXWebpageObject getWebpageBean(final String url) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        return webpageObject;
    }

    /**
     * 初始化小程序链接内容
     *
     * @param pagePath 小程序的路径，可带参数
     */
    private static WXMiniProgramObject getMiniObjectBean(final String pagePath) {
        String url = "http://www.qq.com";
        String gh_id = "gh_YOUR_MINI_PROGRAM_ID";
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = url;
        miniProgramObj.userName = gh_id; //小程序原始id
        miniProgramObj.miniprogramType = NetApiConstants.getDebug() ? MINIPROGRAM_TYPE_PREVIEW : MINIPTOGRAM_TYPE_RELEASE;
        // path is set only for a non-empty pagePath; an empty one leaves the field unset.
        if (!TextUtils.isEmpty(pagePath))
            miniProgramObj.path = pagePath;
        return miniProgramObj;
    }

    /**
     * 快捷分享
     *
     * @param sytle 1 网页分享给好友  2 网页分享到朋友圈  3 小程序分享给好友
     */
    public static void shareWeb(final Context context, final String url, String titleName, String des, Bitmap bitmap, int sytle) {
        // Public entry to setShareLogic; sytle takes the same 1, 2 and 3 as SENDSTYLE.
        setShareLogic(context, url, titleName, des, bitmap, sytle);
    }

}
