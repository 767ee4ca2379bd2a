/*
 * Observer for loadCityData that ignores the emitted string and passes the presenter's province,
 * city and area lists to showAreaData on the main thread.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.view.LoginView;
import com.tortedor.app.mvp.base.BasePresenter;

class CityDataObserver extends BasePresenter<LoginView>.PresenterObserver<String> {
    @Override
    public void onData(LoginView view, String body) {
        view.showAreaData(presenter.provinceList, presenter.cityList, presenter.areaList);
    }

    final AccountPresenter presenter;

    CityDataObserver(AccountPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }
}
