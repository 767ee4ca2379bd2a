/*
 * Full-screen image viewer that pages through the URLs passed to start(). initPages builds one
 * PinchImageView per URL up front, and PreviewPagerAdapter serves those views from pageViews.
 * currentPosition and currentUrl follow the selected page, and the long-press dialog, the save
 * button, downloads and the editor all act on them. Each action first records pendingAction and
 * requests storage permission. hasPermission then either opens the editor on a local path or
 * downloads through DownLoadHelper, whose callback saves, shares or edits. An editor result under
 * request code 291 sends the output path and page index back to the caller.
 */
package com.tortedor.app.mvp.activity.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.view.RxView;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.app.widget.dialog.IOSBottonDialog;
import com.tortedor.app.widget.helper.DownLoadHelper;
import com.tortedor.app.widget.view.ImageView.PinchImageView;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.FileUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.helper.SystemHelper;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BigDiagramActivity extends SimpleActivity {
    private ViewPager pager;
    private LinearLayout indicatorLayout;
    private TextView pageCounter;

    private TextView saveButton;
    private IOSBottonDialog dialog;
    private DownLoadHelper downLoadHelper;

    /**
     * Holds one view per URL, in list order. The adapter only attaches and detaches these views
     * and never creates them; onDestroy clears each one.
     */
    private List<ImageView> pageViews;
    private List<String> imageUrls;
    private String type;
    private String currentUrl;
    private int currentPosition;
    /**
     * Holds the chosen action across the asynchronous permission request. It is read only in
     * hasPermission, and 2 is the edit route.
     */
    private int pendingAction;


    /**
     * The caller receives the edited result in its onActivityResult under the given code, with the
     * extras "value" and "value1".
     */
    public static void start(Activity context, int currentPosition, String type, ArrayList<String> imageUrls, int code) {
        Intent intent = new Intent(context, BigDiagramActivity.class);
        intent.putExtra("currentPosition", currentPosition);
        intent.putExtra("type", type);
        intent.putExtra("list", imageUrls);
        context.startActivityForResult(intent, code);
    }


    /**
     * Precondition: currentPosition must be a valid index into imageUrls, because currentUrl is
     * read from it right away. A tap on any page closes the viewer, and a long press offers
     * actions for currentUrl, the selected page.
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.size(); i++) {
                PinchImageView imageView = new PinchImageView(this);
                ImageLoader2.with(this).load(imageUrls.get(i)).into(imageView);
                imageView.setBackgroundColor(Color.parseColor("#000000"));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                pageViews.add(imageView);
                imageView.setOnClickListener(this::onPageClick);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showBottomDialog(currentUrl);
                        return true;
                    }
                });
            }
            currentUrl = imageUrls.get(currentPosition);
        }
        // The adapter is set even when no list was passed; getCount then returns 0 and no
        // indicator is built.
        pager.setAdapter(new PreviewPagerAdapter());
        if (imageUrls != null) {
            setupIndicator(imageUrls.size(), indicatorLayout, pager);
        }
    }

    /**
     * The dialog and its listener are created only once and reused on later long presses.
     */
    private void showBottomDialog(String str) {
        if (dialog == null) {
            dialog = new IOSBottonDialog(this);
            dialog.setItemCallBackListener(new IOSBottonDialog.DialogCallBack() {
                @Override
                public void onCallBack(int type, int position, String shareStr) {
                    // Each dialog row is stored as pendingAction before storage permission is
                    // requested. After the grant, 2 opens the editor (on a downloaded copy of an
                    // http picture) and 0 or 1 starts a download.
                    pendingAction = position;
                    if (position == 0 || position == 1 || position == 2) {
                        requestPermisionLogic(1);
                    }
                }
            });
        }
        dialog.showDialog(str, 0);
    }

    private void bindEvents() {
        findViewById(R.id.close_button).setOnClickListener(this::onCloseClick);
        // The save button's click handling goes through RxView.clicks with a 3-second value before
        // onDelayElapsed runs.
        RxView.clicks(saveButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(this::onDelayElapsed);
    }

    /**
     * The save button always takes the edit route. A local path goes straight to the editor, and
     * an http URL is downloaded first.
     */
    private void onDelayElapsed(Object o) throws Exception {
        pendingAction = 2;
        requestPermisionLogic(1);
    }

    /**
     * Dots are 30×30 pixels, each with a 20-pixel left margin except the first. The first dot
     * starts white.
     */
    private void setupIndicator(final int count, final LinearLayout indicatorLayout, final ViewPager pager) {
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.purple_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            if (i != 0) {
                params.leftMargin = 20;
            } else {
                dot.setBackgroundResource(R.drawable.white_dot);
            }
            indicatorLayout.addView(dot, params);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imageUrls != null) {
                    pageCounter.setText((position + 1) + "/" + imageUrls.size());
                }
                // Since count equals the page count, i equals position. For example, selecting
                // page 2 of 5 gives i = 2, shows "3/5", whitens dot 2 and makes currentUrl the
                // third URL.
                int i = position % count;
                int childCount = indicatorLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View childAt = indicatorLayout.getChildAt(j);
                    if (j == i) {
                        childAt.setBackgroundResource(R.drawable.white_dot);
                    } else {
                        childAt.setBackgroundResource(R.drawable.purple_dot);
                    }
                }
                currentPosition = i;
                currentUrl = imageUrls.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is registered before this call. Starting on a later page therefore fires
        // onPageSelected and syncs the counter, dots and currentUrl; at position 0, the defaults
        // already match.
        pager.setCurrentItem(currentPosition);
    }


    @Override
    public void hasPermission(int requestCode, List<String> permissions, boolean isAll) {
        super.hasPermission(requestCode, permissions, isAll);
        // Nothing happens unless both read and write storage appear in the granted list.
        if (permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            // A path that does not start with "http" can be edited directly. An http URL with
            // action 2 goes to the download branch, and its callback then opens the editor on the
            // local copy.
            if (!TextUtils.isEmpty(currentUrl) && pendingAction == 2 && !currentUrl.startsWith("http")) {
                startToApp(0);
            } else if (!TextUtils.isEmpty(currentUrl) && (pendingAction == 0 || pendingAction == 1 || pendingAction == 2)) {
                showLoading();
                startDownload(pendingAction, currentUrl);
            }
        }
    }

    /**
     * The helper and its listener are made once. Callback codes 1, 2 and 3 all end the loading
     * view, but only code 1 acts: j = 0 refreshes the media store and toasts, j = 1 decodes the
     * file and shares it through WxShareUtils, and j = 2 edits.
     */
    private void startDownload(int type, final String str) {
        if (downLoadHelper == null) {
            downLoadHelper = new DownLoadHelper(this);
            downLoadHelper.setOnUploadListener(new DownLoadHelper.OnDownLoadListener() {
                @Override
                public void onCallBack(int i, int j, String picPath, String imageUrl) {
                    if (i == 1 || i == 2 || i == 3) {
                        hideLoading();
                    }
                    if (i == 1 && j == 0) {
                        new SystemHelper(BigDiagramActivity.this).refreshMedia(BigDiagramActivity.this, picPath);
                        ShowToast("保存成功");
                    } else if (i == 1 && j == 1) {
                        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                        WxShareUtils.sendBitmap(BigDiagramActivity.this, bitmap, 0);
                        ShowToast("下载成功,正在调起微信...");
                    } else if (i == 1 && j == 2) {
                        // currentUrl now points at the downloaded file, so the editor gets a local
                        // path. A later edit request on this page then skips the download.
                        currentUrl = picPath;
                        startToApp(0);
                    }
                }
            });
        }
        downLoadHelper.setDownLoadLogic(type, str);
    }

    @Override
    protected void initData() {
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        imageUrls = getIntent().getStringArrayListExtra("list");
        type = getIntent().getStringExtra("type");

        // The counter is filled only when there is more than one image. The offscreen limit equals
        // the page count, so every prebuilt view stays attached once shown.
        if (imageUrls != null && imageUrls.size() > 1) {
            pageCounter.setText((currentPosition + 1) + "/" + imageUrls.size());
            pager.setOffscreenPageLimit(imageUrls.size());
        }
        // Type "0" shows the save button. Type "3" only shows a swipe hint, and only when there
        // are several images.
        if (TextUtils.equals(type, "0")) {
            saveButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "3")) {
            if (imageUrls != null && imageUrls.size() > 1) {
                ShowToast("左滑查看原订单图片");
            }
        }

        // This must run after the extras are read and after initUI has found the pager, because
        // initPages uses both.
        initPages();
        bindEvents();
    }

    @Override
    protected void initUI() {
        pager = findViewById(R.id.pager);
        indicatorLayout = findViewById(R.id.indicator_layout);
        pageCounter = findViewById(R.id.round_counter);
        saveButton = findViewById(R.id.tv_save);
    }

    private void onPageClick(View v) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 291 is the request code that startToApp passes to EditImageActivity.
        if (requestCode == 291
                && resultCode == Activity.RESULT_OK && data != null) {
            String outputPath = data.getStringExtra("extra_output");
            boolean isCOmplete = data.getBooleanExtra("image_is_edit", false);
            // Only an edited image is returned; returnResult finishes this screen with the output
            // path and the index of the current page.
            if (isCOmplete) {
                returnResult(outputPath, currentPosition);
            }
            try {
                GlideUtils.loadDefault(this).asBitmap().load(currentUrl).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void returnResult(String url, int postion) {
        Intent intent = new Intent();
        intent.putExtra("value", url);
        intent.putExtra("value1", postion);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each page view has its drawable callback detached and its image and background cleared,
        // so the views release what they held.
        for (int i = 0; i < pageViews.size(); i++) {
            recycleImageView(pageViews.get(i));
        }
        pageViews = null;
    }

    private void recycleImageView(ImageView imageView) {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is reused for a position. It is re-added after destroyItem
            // removes it, because a view can have only one parent.
            ImageView imageView = pageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_big_diagram;
    }


    @Override
    protected void startCreateLogic() {
        super.startCreateLogic();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void startToApp(int position) {
        super.startToApp(position);
        // The entered flag stops a second editor from opening while one is already starting. It is
        // set before the launch.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        if (position == 0) {
            // The editor gets currentUrl as its source and a new cache-dir file, named by the
            // current time in milliseconds plus ".png", as its output path.
            File file = FileUtils.createFile(FileUtils.getCacheDir(), System.currentTimeMillis() + ".png");
            EditImageActivity.start(this, currentUrl, file.getAbsolutePath(), 291);
        }
    }
}
