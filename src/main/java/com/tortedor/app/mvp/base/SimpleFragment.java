/*
 * Base for fragments needing no custom presenter: it supplies a plain BasePresenter and an empty
 * initFragment.
 */
package com.tortedor.app.mvp.base;

import android.os.Bundle;

import com.tortedor.wjcommon.AppContext;

public abstract class SimpleFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>(AppContext.getInstance());
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {

    }
}
