/*
 * Shows one of four guide pages that share one layout, picked by the "value" argument that
 * newInstance stores. initContentView binds the four page containers. onViewReady reads the index
 * and makes only that page visible, so it depends on the containers already being bound.
 * onDataReady wires the tv_identify button, which calls the callback given to setClickCallback
 * only on the last page.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortedor.app.R;

public class GuideFragment extends BaseOtherFragment {

    /**
     * The tv_identify click calls this only when pageIndex is 3 and a callback has been set.
     */
    public interface ClickCallback {
        void onClick();
    }

    /**
     * The value is the page index, 0 to 3. Any other value leaves all four pages hidden.
     */
    public static GuideFragment newInstance(int value) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ConstraintLayout firstPage;
    private ConstraintLayout secondPage;
    private ConstraintLayout thirdPage;
    private ConstraintLayout fourthPage;

    private ClickCallback clickCallback;

    private int pageIndex;

    /**
     * Each container is set separately. For page 2 only thirdPage is VISIBLE and the rest are
     * GONE. For page 4 or -1, every page is GONE.
     */
    private void showPage(final int page) {
        firstPage.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        secondPage.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        thirdPage.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        fourthPage.setVisibility(page == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void onViewReady() {
        // If the argument has no "value" key, the index defaults to 0, which shows the first page.
        pageIndex = getArguments().getInt("value", 0);
        showPage(pageIndex);
    }

    @Override
    protected void onDataReady() {
        rootView.findViewById(R.id.tv_identify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on pages 0 to 2, or taps made before setClickCallback has run, do nothing.
                if (pageIndex == 3 && clickCallback != null) {
                    clickCallback.onClick();
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        firstPage    = rootView.findViewById(R.id.cl_first_page);
        secondPage   = rootView.findViewById(R.id.cl_second_page);
        thirdPage    = rootView.findViewById(R.id.cl_third_page);
        fourthPage   = rootView.findViewById(R.id.cl_fourth_page);
    }

    public void setClickCallback(ClickCallback callback) {
        this.clickCallback = callback;
    }
}
