/*
 * Drives the screen for entering reconciliation details and lets the user pick a payee account
 * from the current config. showTip, wired to the tip icon, shows a drop-down popup under that
 * icon. showTransferAccountDialog, wired to both account views, opens a centered dialog that lists
 * the config's bank entries. Picking an entry stores it in checkBank, hides the placeholder text
 * and fills the account row with that entry's name, account and icon. The popup and the dialog are
 * each built on first use and reused afterwards.
 */
package com.sytefen.i28days.delegate;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.Config;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.garlanix.xmai_fast_lib.baseadapter.BaseViewHolder;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

public class EnterCheckedInfoDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.iv_transfer_tip)
    ImageView ivTransferTip;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.iv_transfer)
    ImageView ivTransfer;
    @Bind(R.id.tv_transfer)
    TextView tvTransfer;
    @Bind(R.id.tv_nick_name_tip)
    TextView tvNickNameTip;
    @Bind(R.id.ll_transfer_content)
    LinearLayout llTransferContent;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.iv_icon_check)
    ImageView ivIconCheck;
    @Bind(R.id.tv_nick_name_check)
    TextView tvNickNameCheck;
    @Bind(R.id.tv_account_check)
    TextView tvAccountCheck;
    @Bind(R.id.rl_check_account)
    RelativeLayout rlCheckAccount;
    @Bind(R.id.tv_check_account)
    TextView tvCheckAccount;
    @Bind(R.id.ll_transfer)
    LinearLayout llTransfer;
    @Bind(R.id.et_remark)
    EditText etRemark;

    /**
     * Created lazily by showTransferTip and kept for every later call.
     */
    PopupWindow popTip;
    /**
     * Built once, so its list shows the bank entries as they were at the first
     * showTransferAccountDialog call.
     */
    Dialog dialog;
    /**
     * Stays null until the user picks an entry in the dialog. It is public so that code using this
     * delegate can read the selection.
     */
    public Config.PayB.BankB checkBank;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_enter_check_info;
    }

    @Override
    public void initWidget() {
        // Sets the title bar text through the base delegate's helper.
        initBaseTitleBar("录入对账信息");
    }

    public void showTransferTip() {
        // A new view is inflated on each call, but only the first call's view becomes the popup
        // content.
        View inflate = View.inflate(mContext, R.layout.popup_transfer_tip, null);
        if (popTip == null) {
            popTip = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Making the popup focusable and outside-touchable, and giving it a non-null
            // background, lets a touch outside the popup dismiss it.
            popTip.setFocusable(true);
            popTip.setOutsideTouchable(true);
            popTip.update();
            popTip.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Anchors the popup just below the tip icon each time it is shown.
        popTip.showAsDropDown(ivTransferTip);
    }

    @OnClick(R.id.iv_transfer_tip)
    public void showTip() {
        showTransferTip();
    }

    @OnClick({R.id.rl_check_account, R.id.tv_check_account})
    public void showTransferAccountDialog() {
        // The null check means the content view, adapter and listener below are set up only once
        // per delegate.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.myDialogTheme);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.dialog_transfer_account);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            //数据初始化
            ListView listView = (ListView) dialog.findViewById(R.id.lv_transfer_account);
            // The adapter reads getBank() here, and the click handler reads
            // getBank().get(position) later. Both must return the same ordered list, or a tap
            // would select a different entry from the one shown.
            listView.setAdapter(new BaseListViewAdapter<Config.PayB.BankB>(MyApplication.getInstance().getCurrConfig().getPay().getBank()) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_transfer_account;
                }

                @Override
                protected void initView(Config.PayB.BankB data, BaseViewHolder holder) {
                    // Each row shows its entry's name and account and loads the entry's icon into
                    // iv_icon.
                    holder.setText(R.id.tv_nick_name, data.getName())
                            .setText(R.id.tv_account, data.getAccount());
                    MGlide.load(EnterCheckedInfoDelegate.this.mContext, data.getIcon(), (ImageView) holder.findViewById(R.id.iv_icon));
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The handler closes the dialog first and then copies the chosen entry into
                    // the checked-account row.
                    dialog.dismiss();
                    checkBank = MyApplication.getInstance().getCurrConfig().getPay().getBank().get(position);
                    // The filled account row replaces the placeholder text view. Both views open
                    // this same dialog, so the user can still change the choice.
                    rlCheckAccount.setVisibility(View.VISIBLE);
                    tvCheckAccount.setVisibility(View.GONE);
                    tvNickNameCheck.setText(checkBank.getName());
                    tvAccountCheck.setText(checkBank.getAccount());
                    MGlide.load(mContext, checkBank.getIcon(), ivIconCheck);
                }
            });
        }
        // Runs on every call, including the first, once setup is done.
        dialog.show();
    }

}
