/*
 * Drives the check-in screen. setSignStyle paints the page from a SignStyle and the current user
 * and stores the style. setUserSign then switches the button image and adds one to the day
 * counter. setSignAdvert fills four advert slots. initDatePop opens a full-screen popup whose
 * calendar grid comes from getSignDate. The annotated views are filled by
 * SignDelegate$$ViewBinder.
 */
package com.sytefen.i28days.delegate;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.adapter.SignDateAdapter;
import com.sytefen.i28days.base.BaseViewTitele;
import com.sytefen.i28days.bean.SignAdvert;
import com.sytefen.i28days.bean.SignDate;
import com.sytefen.i28days.bean.SignResult;
import com.sytefen.i28days.bean.SignStyle;
import com.sytefen.i28days.utils.DateUtils;
import com.sytefen.i28days.utils.MGlide;
import com.garlanix.xmai_fast_lib.baseview.BaseViewDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SignDelegate extends BaseViewDelegate<BaseViewTitele> {
    @Bind(R.id.sign_head_iv)
    ImageView iv_head;
    @Bind(R.id.sign_iv2)
    ImageView iv_sign2;
    @Bind(R.id.sign_bg_iv)
    ImageView iv_sign_bg;
    @Bind(R.id.sign_top_bg_rlt)
    RelativeLayout rlt_sign_top;
    @Bind(R.id.sign_iv1)
    ImageView iv_sign1;

    /**
     * signStyle stays null until setSignStyle runs, and the other three fields stay null until
     * initDatePop runs.
     */
    GridView gv_sign_date;
    PopupWindow pop_sign_date;
    SignStyle signStyle;
    SignDateAdapter signDateAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_sgin;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title row from the base layout is hidden after the base setup, so this screen shows
        // no title bar.
        setVisibility(R.id.rl_title, View.GONE);
    }

    /**
     * 设置签到页面
     */
    public void setSignStyle(boolean isSign, SignStyle style) {
        MGlide.loadWithOutBg(getBaseContext(), style.getBg(), iv_sign_bg);
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
        // the opacity string must parse as a float.
        rlt_sign_top.setBackgroundColor(Color.parseColor(style.getBg_top().getColor()));
        rlt_sign_top.setAlpha(Float.valueOf(style.getBg_top().getOpacity()));
        signStyle = style;

        MGlide.loadWithOutBg(getBaseContext(), style.getButtom_cash_bg(), iv_sign1);
        MGlide.loadWithOutBg(getBaseContext(), style.getBg_logo(), (ImageView) get(R.id.sign_logo_iv));
        // Picks the signed or waiting button image from isSign. setSignBtnBg makes the same choice
        // on its own.
        MGlide.loadWithOutBg(getBaseContext(), isSign ? style.getButtom_signed_bg() : style.getButtom_wait_bg(), iv_sign2);
        MGlide.loadCircle(getBaseContext(), MyApplication.getInstance().getCurrUser().getAvatar(), iv_head);
        setTextViewText(R.id.sign_bottom_tv, style.getBottom_cue());
        setTextViewText(R.id.sign_name_tv, MyApplication.getInstance().getCurrUser().getRealname());
        // signed_val must be at least 7 characters long. Characters 0 to 4 go to the week view,
        // and the single character at index 6 goes to the day view.
        setTextViewText(R.id.sign_week_tv, style.getSigned_val().substring(0, 5));
        setTextViewText(R.id.sign_day_tv, style.getSigned_val().substring(6, 7));
        setTextViewText(R.id.sign_unit_tv, "天");
        setTextViewText(R.id.sign_user_detail_tv, style.getCredit_val());
    }

    /**
     * 设置用户签到
     */
    public void setUserSign() {
        // Depends on the signStyle stored by setSignStyle. The day view's text is parsed and
        // incremented, so 6 becomes 7. It must hold an integer, or Integer.valueOf throws.
        MGlide.loadWithOutBg(getBaseContext(), signStyle.getButtom_signed_bg(), iv_sign2);
        setTextViewText(R.id.sign_day_tv, "" + (Integer.valueOf(getViewText(R.id.sign_day_tv))+1));
    }

    /**
     * 设置底部按钮背景
     */
    public void setSignBtnBg(boolean isSign, SignStyle style) {
        MGlide.loadWithOutBg(getBaseContext(), isSign ? style.getButtom_signed_bg() : style.getButtom_wait_bg(), iv_sign2);
    }

    /**
     * 设置广告
     */
    public void setSignAdvert(List<SignAdvert> adverts) {
        // Indexes 1 to 4 fill slots 1 to 4 and index 0 is never read, so the list needs at least 5
        // entries.
        setTextViewText(R.id.ad_tv1, adverts.get(1).getTitle());
        setTextViewText(R.id.ad_tv2, adverts.get(2).getTitle());
        setTextViewText(R.id.ad_tv3, adverts.get(3).getTitle());
        setTextViewText(R.id.ad_tv4, adverts.get(4).getTitle());
        MGlide.loadWithOutBg(getBaseContext(), adverts.get(1).getBg(), (ImageView) get(R.id.ad_iv1));
        MGlide.loadWithOutBg(getBaseContext(), adverts.get(2).getBg(), (ImageView) get(R.id.ad_iv2));
        MGlide.loadWithOutBg(getBaseContext(), adverts.get(3).getBg(), (ImageView) get(R.id.ad_iv3));
        MGlide.loadWithOutBg(getBaseContext(), adverts.get(4).getBg(), (ImageView) get(R.id.ad_iv4));
    }

    /**
     * 初始化日期弹窗
     */
    public void initDatePop(SignResult signResult) {
        // Each call inflates a new view and builds a new popup and adapter, replacing the fields.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.sign_date_pop, null);
        gv_sign_date = (GridView) view.findViewById(R.id.sign_date_gv);
        pop_sign_date = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        signDateAdapter = new SignDateAdapter(getSignDate(signResult));
        gv_sign_date.setAdapter(signDateAdapter);
        pop_sign_date.setFocusable(true);
        pop_sign_date.setOutsideTouchable(true);
        // The popup is shown centered over rootView before the tip texts, close listener and top
        // image are set, so those are applied to views that are already on screen.
        pop_sign_date.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        ((TextView) view.findViewById(R.id.sign_tip_tv1)).setText(signResult.getText1());
        ((TextView) view.findViewById(R.id.sign_tip_tv2)).setText(signResult.getText2());
        ((TextView) view.findViewById(R.id.sign_tip_tv3)).setText(signResult.getExplain());
        ((ImageView) view.findViewById(R.id.sign_close_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_sign_date.dismiss();
            }
        });
        MGlide.loadWithOutBg(getBaseContext(), signResult.getImg(), (ImageView) view.findViewById(R.id.sign_date_top_iv));
    }

    /**
     * 获取月历
     */
    public List<SignDate> getSignDate(SignResult signResult) {
        // Builds a Sunday-first week grid: blank cells before the start, days counted up from
        // startDay, days 1 to endDay of the end month, then blank cells after the end.
        List<SignDate> signDates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Day of week and day of month below are read in GMT+8.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Start and end arrive in seconds and are multiplied to milliseconds. The string round
        // trip through DateUtils produces the Date values read below.
        String startStr = DateUtils.timeToString(signResult.getStart_time() * 1000L);
        String endStr = DateUtils.timeToString(signResult.getEnd_time() * 1000L);
        Date startDate = DateUtils.strToDate(startStr);
        Date endDate = DateUtils.strToDate(endStr);
        calendar.setTime(startDate);
        // The day count is inclusive. For example, a range from day 28 to day 3 of the next month,
        // across a 31-day month, counts 7 days.
        long intervalsDay = DateUtils.getDays(endStr, startStr) + 1;
        int startWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(endDate);
        int endWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Sunday, so a start on Wednesday (4) gives 3 leading blanks.
        for (int i=0; i<startWeek-1; i++) {
            SignDate signDate = new SignDate();
            signDate.setDay("");
            signDates.add(signDate);
        }
        // Covers the days before the end month. With 7 days and endDay 3, this loop adds 4 cells
        // numbered 28 to 31.
        for (int i=0; i<intervalsDay-endDay; i++) {
            SignDate signDate = new SignDate();
            signDate.setDay(""+(startDay+i));
            // A day is marked signed when number_days contains that day as a plain decimal string
            // such as 5.
            if (signResult.getNumber_days().contains(signDate.getDay())) {
                signDate.setSign(true);
            }
            signDates.add(signDate);
        }
        for (int i=0; i<endDay; i++) {
            SignDate signDate = new SignDate();
            signDate.setDay(""+(i+1));
            if (signResult.getNumber_days().contains(signDate.getDay())) {
                signDate.setSign(true);
            }
            signDates.add(signDate);
        }
        // Saturday is 7, so an end on Tuesday (3) adds 4 trailing blanks and completes the last
        // row.
        for (int i=0; i<7-endWeek; i++) {
            SignDate signDate = new SignDate();
            signDate.setDay("");
            signDates.add(signDate);
        }
        return signDates;
    }
}
