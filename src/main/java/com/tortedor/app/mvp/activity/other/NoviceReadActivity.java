/*
 * Shows a two-tab guide where each tab fills one RecyclerView with a fixed list of example
 * entries, each holding a caption, a requirement text and an image URL. initUI looks up the views,
 * and initData then builds the adapter, binds the tab clicks and loads list type 1. Each tab click
 * recolours both tab labels, swaps which indicator view is visible, changes the heading and
 * replaces the adapter's data with a freshly built list. The adapter and tab views are shared
 * fields, so initUI must have run before initData or any click.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.NoviceReadAdapter;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.sgcore.model.bean.NoviceReadBean;

import java.util.ArrayList;
import java.util.List;

public class NoviceReadActivity extends SimpleActivity {

  private TextView tvLipstick, tvTube, tvTitle;
  private RecyclerView recyclerView;
  private NoviceReadAdapter adapter;


  /**
   * Both tabs route through the same set of changes (label colours, indicator, heading, list), so
   * a new tab needs all four updated to stay consistent.
   */
  private void bindTabListener() {
    tvLipstick.setOnClickListener(this::showLipstickExamples);
    tvTube.setOnClickListener(this::showTubeExamples);
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, NoviceReadActivity.class));
  }


  private void showLipstickExamples(View view) {
    tvLipstick.setTextColor(Color.parseColor("#f0364e"));
    tvTube.setTextColor(Color.parseColor("#000000"));

    // The hidden indicator is set INVISIBLE rather than GONE, so it keeps its layout space and the
    // tab row does not shift when switching.
    findViewById(R.id.view_el).setVisibility(View.VISIBLE);
    findViewById(R.id.view_tub).setVisibility(View.INVISIBLE);
    tvTitle.setText("口红细节展示示例");
    // setNewInstance replaces the adapter's whole data set with the new list rather than appending
    // to it.
    adapter.setNewInstance(getNoviceReadList(1));
  }

  private void showTubeExamples(View view) {
    tvLipstick.setTextColor(Color.parseColor("#000000"));
    tvTube.setTextColor(Color.parseColor("#f0364e"));
    findViewById(R.id.view_el).setVisibility(View.INVISIBLE);
    findViewById(R.id.view_tub).setVisibility(View.VISIBLE);
    tvTitle.setText("唇轴细节展示示例");
    adapter.setNewInstance(getNoviceReadList(2));
  }

  /**
   * Builds a new list on every call, so switching tabs never reuses or mutates an earlier list.
   * Type 1 yields 12 entries and type 2 yields 9; any other type returns an empty list. Each URL
   * is the type's base path plus prefix, index and ".jpg", so the third type 1 entry ends in
   * "kh3.jpg".
   */
  private List<NoviceReadBean> getNoviceReadList(int type){
    List<NoviceReadBean> lists = new ArrayList<>();
    if (type == 1) {
      String url = "http://image.photoguide.example/readme/images/kh/";
      lists.add(new NoviceReadBean("管身正面","以露出完整的管体正面为标准",url+"kh1"+".jpg"));
      lists.add(new NoviceReadBean("底标","以能够看清底标文字为标准",url+"kh2"+".jpg"));
      lists.add(new NoviceReadBean("膏体LOGO","以能够看清LOGO细节为标准",url+"kh3"+".jpg"));
      lists.add(new NoviceReadBean("膏体侧面","以露出膏体侧面全部轮廓为标准",url+"kh4"+".jpg"));
      lists.add(new NoviceReadBean("膏体正面","以露出膏体正面和底槽为标准",url+"kh5"+".jpg"));
      lists.add(new NoviceReadBean("管体LOGO","以能够看清LOGO或花纹细节为标准",url+"kh6"+".jpg"));
      lists.add(new NoviceReadBean("仿滑扣","以能够看清仿滑扣细节为标准",url+"kh7"+".jpg"));
      lists.add(new NoviceReadBean("口红盖底部","需开启闪光灯拍照,以能够看清底部细节为标准",url+"kh8"+".jpg"));
      lists.add(new NoviceReadBean("左侧内壁孔","以能够看清左侧内壁孔细节为标准",url+"kh9"+".jpg"));
      lists.add(new NoviceReadBean("右侧内壁孔","以能够看清右侧内壁孔细节为标准",url+"kh10"+".jpg"));
      lists.add(new NoviceReadBean("外包装盒正面","以能够看清包装盒正面文字为标准",url+"kh11"+".jpg"));
      lists.add(new NoviceReadBean("外包装盒反面","以能够看清包装盒反面文字为标准",url+"kh12"+".jpg"));
    }else if (type == 2){
      String url = "http://image.photoguide.example/readme/images/cy/";
      lists.add(new NoviceReadBean("管体正面","以露出完整管体正面为标准",url+"cy1"+".jpg"));
      lists.add(new NoviceReadBean("管口螺旋纹","以能够看清螺旋纹细节为标准",url+"cy2"+".jpg"));
      lists.add(new NoviceReadBean("底标","以能够看清底标文字排版为标准",url+"cy3"+".jpg"));
      lists.add(new NoviceReadBean("刷头与刷干","以露出刷头和刷干整体轮廓为标准",url+"cy4"+".jpg"));
      lists.add(new NoviceReadBean("刷头侧面","以露出刷头侧面轮廓为标准",url+"cy5"+".jpg"));
      lists.add(new NoviceReadBean("刷头内侧","开启闪光灯拍摄,以能够看清内侧细节为标准",url+"cy6"+".jpg"));
      lists.add(new NoviceReadBean("管体LOGO或花纹","以能够看清管体LOGO或花纹细节为标准",url+"cy7"+".jpg"));
      lists.add(new NoviceReadBean("外包装盒正面","以能够看外清包装盒正面文字为标准",url+"cy8"+".jpg"));
      lists.add(new NoviceReadBean("外包装盒侧面","以能够看清外包装盒侧面文字为标准",url+"cy9"+".jpg"));
    }
    return lists;
  }


  @Override
  protected void initData() {
    // setAdapter must come first, because adapter is null until it runs and both the click
    // handlers and the following setNewInstance use it.
    setBar("新手指南");
    setAdapter();
    bindTabListener();
    // The first tab's text colour is set in setAdapter, but the indicator views keep whatever
    // visibility the layout gives them until a tab is clicked.
    adapter.setNewInstance(getNoviceReadList(1));
  }

  @Override
  protected void initUI() {
    tvLipstick = findViewById(R.id.tv_lipstick);
    tvTube = findViewById(R.id.tv_tube);
    tvTitle = findViewById(R.id.tv_title);
    recyclerView = findViewById(R.id.rv_list);
  }

  @Override
  protected int getRootViewId() {
    return R.layout.activity_novice_read;
  }

  /**
   * Uses a vertical LinearLayoutManager and highlights the first tab so that the label colour
   * matches the type 1 list loaded next in initData.
   */
  private void setAdapter(){
    adapter = new NoviceReadAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    tvLipstick.setTextColor(Color.parseColor("#f0364e"));
  }
}
