/*
 * Backs the login screen with fifteen bound views. Its one method switches the screen from the
 * third-party login row to a preview of an account described by a string map. No widget setup runs
 * in initWidget.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.R;
import com.sytefen.i28days.utils.MGlide;
import com.sytefen.i28days.widget.AccountView;
import com.garlanix.xmai_fast_lib.mvvm.view.AppDelegate;

import java.util.Map;

public class LoginDelegate extends AppDelegate {
    @Bind(R.id.ac_login)
    AccountView acLogin;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tvBaseBarLeft)
    TextView tvBaseBarLeft;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.iv_wechat)
    ImageView ivWechat;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.tv_third_login)
    TextView tvThirdLogin;
    @Bind(R.id.rl_third_login)
    RelativeLayout rlThirdLogin;
    @Bind(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWidget() {
    }

    /**
     * Shows llWechat and hides the third-party login row and its icon, then fills the nickname and
     * a circular head image from wechatMap. The caller must have built the view before calling
     * this, because the bound fields are used directly.
     */
    public void initWechat(Map<String, String> wechatMap) {
        llWechat.setVisibility(View.VISIBLE);
        rlThirdLogin.setVisibility(View.GONE);
        ivWechat.setVisibility(View.GONE);
        // Map.get returns null for a missing "nickname" key, and that null is passed straight to
        // setText. A missing "headimgurl" likewise reaches loadCircle as null.
        tvNickName.setText(wechatMap.get("nickname"));
        MGlide.loadCircle(mContext, wechatMap.get("headimgurl"), ivHeadIcon);
    }
}
