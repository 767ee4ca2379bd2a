/*
 * Shows the user's identification orders in a RecyclerView inside a NestedScrollView, fetched 20
 * at a time under request type MY_IDENTIFER_1. Paging state lives in pageNumber, totalPages and
 * the loading flag: scrolling to the bottom calls loadMore, which advances pageNumber, and the
 * reply is appended. Tapping a row records its index in the static currentPosition and opens
 * DetailsResultActivity; when the screen resumes beyond page 1, loadData refetches only that row's
 * page and replaces that single row. onCreate loads nothing itself; the first page is fetched from
 * onResume.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shared.support.lib.adapter.MyIdentifierAdapter;
import shared.support.lib.net.RequestCallback;
import shared.support.lib.net.RequestManager;
import shared.support.lib.view.dialog.LoadingDialog;

import com.google.gson.Gson;
import com.tortedor.app.Bean.MyIdentifierBean;
import com.tortedor.app.R;
import com.tortedor.app.Utils.LogUtil;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的鉴别界面
 */
public class MyIdentifierActivity extends BaseActivity implements RequestCallback{

    public NestedScrollView scrollView;                //外层scrollview
    public RecyclerView recyclerView;                  //鉴别列表
    /**
     * Highest page requested so far, starting at 1; loadData sends it unless a one-row refresh is
     * pending.
     */
    public int pageNumber;                             //当前页码
    /**
     * Keeps repeated scroll events from starting overlapping loads; set by the scroll listener and
     * cleared when a reply or failure arrives.
     */
    public boolean loading;                            //是否在加载更多
    public MyIdentifierAdapter adapter;                //适配器
    public TextView footerText;                        //底部
    /**
     * Taken from each successful reply and used by loadMore as the upper bound.
     */
    public int totalPages;                             //总页数
    /**
     * Static, so it is shared by every instance of this screen; -1 means no row has been tapped.
     */
    public static int currentPosition = -1;
    /**
     * True while the next reply is a one-row refresh rather than a page append.
     */
    public boolean isExecuted;                             //是否执行了修改操作
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_identifier);
        setTitle("我的鉴别");
        initViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a later instance does not refresh a row tapped in this one.
        currentPosition = -1;
    }

    @Override
    public void onResponse(String result, String type) {
        try {
            switch (type){
                case "MY_IDENTIFER_1":
                    LoadingDialog.dismiss();
                    MyIdentifierBean bean = new Gson().fromJson(result,MyIdentifierBean.class);
                    if(bean.getCode().equals("200")){
                        totalPages = bean.getData().getTotalPage();
                        footerText.setVisibility(View.VISIBLE);
                        List<MyIdentifierBean.DataBean.ItemsBean> items = bean.getData().getItems();
                        // On page 1 the whole list is replaced, which also covers the reload from
                        // onResume.
                        if(pageNumber == 1){
                            adapter.setData(items);
                            // Fewer than 20 items means the first page is also the last, so the
                            // footer says there is no more.
                            if(bean.getData().getItems().size()<20){
                                footerText.setText(getResources().getText(R.string.no_more_text));
                            }
                        }else{
                                if(isExecuted){
                                //进行了修改操作
                                List<MyIdentifierBean.DataBean.ItemsBean> itemsBeans = adapter.getData();
                                // Position of the row within its page; for example,
                                // currentPosition 45 was fetched as page 45/20+1 = 3, and its item
                                // sits at 45%20 = 5 in that reply.
                                int i = currentPosition%20;
                                isExecuted = false;
                                // Replaces only the tapped row in the adapter's list; the other
                                // loaded pages are kept.
                                itemsBeans.set(currentPosition,items.get(i));
                                LogUtil.e("修改成功","修改成功...."+"i = "+i);
                            }else{
                                //向下滑动加载数据
                                adapter.addData(items);
                            }
                        }
                    }
                    // Cleared for every reply of this type, whatever its code, so scrolling can
                    // trigger the next load.
                    loading = false;
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            loading = false;
        }
    }

    @Override
    public void onFailure(String error) {
        LoadingDialog.dismiss();
        // Dismissed and cleared here too, so a failed request does not block later scroll loads.
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On page 1 a resume simply reloads the first page. Beyond page 1, a tapped row
        // (currentPosition 0 or above) makes a reload of that row's page replace that one row;
        // with no row tapped nothing is reloaded.
        if(pageNumber == 1){
            isExecuted = false;
        }else{
           if(currentPosition>=0){
               isExecuted = true;
           }else{
               return;
           }
        }
     loadData();
    }

    public void loadData(){
        Map<String,Object> param = new HashMap<>();
        // A pending one-row refresh asks for the page holding currentPosition, so row 45 gives
        // page 3; otherwise the current pageNumber is sent.
        param.put("pageNumber",isExecuted ? currentPosition/20+1 : pageNumber);
        param.put("pageSize","20");
        param.put("start","0");
        param.put("userId", PreferenceUtils.getUserId(this));
        // The blocking dialog appears only for page 1 loads; appends and one-row refreshes beyond
        // page 1 load without it.
        if(pageNumber == 1){
            LoadingDialog.show(this);
        }
        RequestManager.getInstance().sendRequest(this,new Gson().toJson(param),"MY_IDENTIFER_1",this,"discern/order/queryMyOrderListPage");
    }

    //设置监听事件
    public final void setListeners() {
        //监听NestedScrollView的滚动变化
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断是否滚动到底部
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                    //判断是否正在加载更多
                    if(!loading){
                        loading = true;
                        loadMore();
                    }
                }
            }
        });
        //recyclerview子项点击
        adapter.setOnItemClickListener(new MyIdentifierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<Object,Object> params = new HashMap<>();
                currentPosition = position;
                // currentPosition is set before the detail screen opens, so onResume can refresh
                // this row on return.
                params.put("discernOrderId",((MyIdentifierBean.DataBean.ItemsBean) adapter.getData().get(position)).getDiscernOrderId());
                startPageWithParams(MyIdentifierActivity.this, DetailsResultActivity.class, params);
            }

        });
    }

    public final void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        recyclerView = (RecyclerView) findViewById(R.id.scoreRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
       adapter = new MyIdentifierAdapter(this,null);
        recyclerView.setAdapter(adapter);
        footerText = (TextView) findViewById(R.id.item_footer_text);
        // Paging starts at page 1; the first request is sent from onResume.
        pageNumber = 1;
    }

    //加载更多
    public final void loadMore() {
        // Advances only when something is loaded and more pages remain; with totalPages 3 and
        // pageNumber 3, for example, the no-more toast is shown instead.
        if(adapter.getItemCount()>0 && pageNumber<totalPages){
            pageNumber++;
            loadData();
            // The footer switches to the loading text while the next page is requested.
            footerText.setText(getResources().getText(R.string.loading_text));
        }else {
            ToastUtils.showToast(getResources().getText(R.string.no_more_text).toString());
            footerText.setText(getResources().getText(R.string.no_more_text));
        }
    }

}
