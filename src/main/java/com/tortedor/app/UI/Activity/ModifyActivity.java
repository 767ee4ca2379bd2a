/*
 * Lets the user edit their nickname: the field is prefilled with the stored nickname, and the red
 * 完成 button in the title bar checks the trimmed length and posts the name under request type
 * MODIFY_1. On a 200 reply the new name is written to preferences, a ModifyEvent(1) is passed to
 * h.a.a.c_2.b().a and a success toast is shown; any other code shows the server message instead.
 */
package com.tortedor.app.UI.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import shared.support.lib.net.RequestCallback;
import shared.support.lib.net.RequestManager;
import shared.support.lib.view.dialog.LoadingDialog;

import com.google.gson.Gson;
import com.tortedor.app.Bean.ModifyEvent;
import com.tortedor.app.R;
import com.tortedor.app.Utils.PreferenceUtils;
import com.tortedor.app.Utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改个人资料
 */

public class ModifyActivity extends BaseActivity implements RequestCallback{

    public EditText nickInput;        //用户昵称
    /**
     * Set by the 完成 button and read again in onResponse, so the value saved is the one that was
     * sent.
     */
    public String nickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        setTitle("修改昵称");
        //设置右侧按钮
        setRightButtonColor("完成", Color.RED, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = nickInput.getText().toString().trim();
                // Length is checked after trimming: one character or seventeen are rejected, 2 to
                // 16 pass, and length counts UTF-16 units.
                if(nickName.length()<2 || nickName.length()>16){
                    ToastUtils.showToast("请输入2-16个字符的用户名");
                }else {
                    LoadingDialog.show(ModifyActivity.this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("nickName", nickName);
                    RequestManager.getInstance().sendRequest(ModifyActivity.this, new Gson().toJson(params), "MODIFY_1", ModifyActivity.this, "user/info/updateNickName");
                    // finish is called right after the request is queued; the success branch of
                    // onResponse calls it again.
                    finish();
                }
            }
        });
        initViews();
    }

    @Override
    public void onResponse(String result, String type) {
        try {
            switch (type){
                case "MODIFY_1":
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getString("code").equals("200")){
                        // Stores nickName, the value captured when 完成 was tapped.
                        PreferenceUtils.putString(this,"UsernickName",nickName);
                        h.a.a.c_2.b().a(new ModifyEvent(1));
                        ToastUtils.showToast("修改昵称成功");
                        finish();
                    }else{
                        ToastUtils.showToast(jsonObject.getString("message"));
                    }
                    break;
            }
        }catch (Exception e){
            // Parse failures are only logged; no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {

    }

    public final void initViews(){
        nickInput = (EditText) findViewById(R.id.item_value);
        // Prefilled from preferences, then the cursor is moved to the end so typing appends.
        nickInput.setText(PreferenceUtils.getUserNiceName(this));
        nickInput.setSelection(nickInput.getText().toString().length());
    }

}
