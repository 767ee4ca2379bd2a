/*
 * Declares the callbacks for the identification square screens: physical-item, square and personal
 * lists, feedback, evaluation, batch reminders, numbers and broadcasts, templates, read-all
 * results and a horizontal strip. Each method returns void and receives a bean, a list, a
 * template, or a status with an int. Results therefore flow from the caller into the implementing
 * screen without shared state or a required order.
 */
package com.tortedor.app.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.commun.AllReadSysBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;

import java.util.List;

/**
 * @类 describe：鉴定广场页面
 */
public interface SquareView extends BaseView {

    /*** 实物鉴定*/
    void showInkindList(InKindListBean inKindListBean);
    /*** 鉴定广场*/
    void showSquareList(SquareListBean squareListBean);     /***My鉴定*/
    /**
     * Delivers the personal list as a single MyIdentifierBean, the same type IdentifierView passes
     * to showMyIdentifiers.
     */
    void showMyIdentifier(MyIdentifierBean myIdentifierBean);
    /***我的反馈信息*/
    void showFeedback(RecordFeedBackBean backBean);

    /**
     * Has the same signature as CommunityView.showEvaluation, so one class implementing both views
     * needs just one method.
     */
    void showEvaluation(EvaluationBean evaluationBean);
    /**显示图标文字*/
    void showIconText(ImageView textImage, TextView textView, boolean isSelect);


    /**点赞*/
    void showFollowStatus(String  status, int type);
    /**加关注*/
    void showEvaluationSuccess(EvaluationSuccessBean articlesSearchDataBean);
    /** 获取APP广博信息提醒*/
    void showBatchRemind(QueryBatchRemindBean resultBean);
    /**获取波次*/
    void showBatchNumber(QueryBatchNumberBean numberBean);
    /** 广播*/
    void showBatchGuangBo(List<QueryBatchGuangBoBean.DataBean> batchGuangBoBean);
    /** 获取所有的人是否有权限使用*/
    void showCountStatus(String type, int data );

    /**标题*/
    void showTemplate(TemplateModel templateModel);

    /**刷新*/
    void showRefreshState(boolean isRefresh);

    /**更新时间*/
    void showTimestamp(Long show);


    /*** 全部已读*/
    void showAllRead(AllReadSysBean readSysBean);

    /***鉴定广场横滑*/
    void showSquareHorizontal(SquareHorizontalBean squareHorizontalBean);

    /***侧栏*/
    void showSidebar(TemplateModel sidebar);
}
