/*
 * Edits the user's nickname. The field is prefilled from the cached user, and the title bar's
 * right button checks that the trimmed name is 2 to 16 characters before sending it through the
 * presenter. When showFooterTemplate is called back, it writes the same nickName field into the
 * cached user and closes the screen.
 */
package com.tortedor.app.mvp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tortedor.app.R;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class ModifyActivity extends BaseAccountActivity {
    private EditText nickEdit;
    private EaseTitleBar titleBar;
    /**
     * Set only when Done passes validation, and read back by showFooterTemplate so the saved name
     * matches the submitted one.
     */
    private String nickName;

    private void fillNickName() {
        UserBean userBean = NetApplication.getInstance().getUserBean();
        // The cached name goes through StringUtil.setHtmlText before display; an empty result
        // leaves the field blank.
        String nickName = StringUtil.setHtmlText(userBean.getNickName());
        if (!TextUtils.isEmpty(nickName)) {
            nickEdit.setText(nickName);
            // Puts the cursor after the last character so typing continues at the end of the
            // existing name.
            nickEdit.setSelection(nickName.length()); // 移动光标到最后
        }
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(v -> finish());
        titleBar.setRightLayoutClickListener(v -> {
            nickName = nickEdit.getText().toString().trim();
            // Length is counted after trim in Java chars: "  ab " becomes "ab" (2) and passes,
            // while "a" or a 17-char name shows the toast and sends nothing.
            if (TextUtils.isEmpty(nickName) || nickName.length() < 2 || nickName.length() > 16) {
                ShowToast("请输入2-16个字符的用户名");
                return;
            }
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("nickName", nickName);
            getPresenter().updateNickName(paramsMap);
        });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyActivity.class));
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initData() {
        fillNickName();
        bindListeners();
    }

    @Override
    protected void initUI() {
        nickEdit = findViewById(R.id.et_nick);
        titleBar = findViewById(R.id.title_bar);
        // The layout's right title text is made visible and relabelled here, so it acts as the
        // Done button wired up in bindListeners.
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.getRightText().setText("完成");
        titleBar.getRightText().setTextColor(getResources().getColor(R.color.themes_color_F0374C));
    }

    @Override
    public void showFooterTemplate(TemplateModel templateModel) {
        hideInput();
        // Writes the submitted nickName into the cached user so other screens show it without
        // reloading.
        UserBean userBean = NetApplication.getInstance().getUserBean();
        userBean.setNickName(nickName);
        NetApplication.getInstance().setUserBean(userBean);
        ShowToast("修改昵称成功");
        finish();
    }
}
