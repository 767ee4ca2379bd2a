/*
 * Declares the callbacks for the promotion screens: coupon, lottery, seckill, jackpot and
 * hot-recommendation results, plus templates for the banner, coupon, lottery and seckill areas.
 * showLoadError reports a failure with its Throwable, a text description and a count. Every method
 * returns void, and nothing here clears data on its own, so clearList is the explicit reset a
 * caller invokes.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.CouponIListBean;
import com.tortedor.sgcore.model.bean.CouponListBean;
import com.tortedor.sgcore.model.bean.CouponReceiveBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.sgcore.model.bean.LotteryBean;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.sgcore.model.bean.SeckillBean;

/**
 * @类 describe:促销View(营销首页)
 */
public interface PromotionView extends BaseView {

    /** 清空数据*/
    void clearList();

    /**
     * 请求失败处理
     *
     * @param throwable 异常对象
     * @param exception 错误类型
     */
    void showLoadError(Throwable throwable, String exception, int count);



    /**
     * Each of the four template callbacks takes one TemplateModel, and the method name alone picks
     * the banner, coupon, lottery or seckill area.
     */
    void showBannerTemplate(TemplateModel bannerTemplate);

    /**
     * Delivers the coupon area template.
     */
    void showCouponTemplate(TemplateModel couponTemplate);

    /**
     * Delivers the lottery area template.
     */
    void showLotteryTemplate(TemplateModel lotteryTemplate);

    /**
     * Delivers the seckill area template.
     */
    void showSeckillTemplate(TemplateModel seckillTemplate);

    /**
     * Has the UserModel signature shared by the other views in this package.
     */
    void showUserInfo(UserModel userInfo);





    //明豆抽奖
    void showLotteryResult(LotteryBean lottery);


    /**
     * 抽奖记录
     */
    void showLotteryList(LotteryListBean data);

    /**
     * 获取优惠券信息
     */
    void showCouponList(CouponListBean data, int type);


    /**
     * 使用优惠券
     */
    void showCouponIList(CouponIListBean data, int serverShowType);

    /**
     * 领取优惠券
     */
    void showCouponReceived(CouponReceiveBean data);

    /**
     * 秒杀
     */
    void showSeckill(SeckillBean data);



    /**
     * 一分钱幸运一刻
     */
    void showJackpot(JackpotBean data);



    /**
     * 热门推荐
     */
    void showHotRecommend(HotRecomtentBean data);

    /**
     * Delivers a plain text message with no type or position.
     */
    void showMessage(String message);


}
