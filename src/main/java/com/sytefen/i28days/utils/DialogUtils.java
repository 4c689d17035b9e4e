/*
 * Builds prompts on AlertDialog and wires each button or item tap to a caller-supplied Rx action;
 * every method except getDataPickerDialog shows its dialog at once. The time picker chains two
 * dialogs that share one GMT+8 Calendar. The date callback writes into it and opens the time
 * dialog, which completes it and hands a single millisecond value to the caller.
 */
package com.sytefen.i28days.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.sytefen.i28days.R;

import java.util.Calendar;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 常用对话框：提示、确认、选图片来源、选时间、选列表项
 */
public class DialogUtils {

    /**
     * A null action yields a null listener, which AlertDialog treats as a button that only
     * dismisses.
     */
    private static DialogInterface.OnClickListener run(final Action0 action) {
        return action == null ? null : new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.call();
            }
        };
    }

    /**
     * 只有“确定”的提示
     */
    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.utils_ok, null).show();
    }

    /**
     * 确定 / 取消，确定时执行 ok
     */
    public static void showConfirmDialog(Context context, String message, Action0 ok) {
        showConfirmDialog(context, null, message, context.getString(R.string.utils_ok),
                context.getString(R.string.utils_cancel), ok, null);
    }

    /**
     * 标题为空时不显示标题；第一个按钮执行 ok，第二个执行 cancel（可为 null）
     */
    public static void showConfirmDialog(Context context, String title, String message, String okText, String cancelText,
                                         Action0 ok, Action0 cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(okText, run(ok)).setNegativeButton(cancelText, run(cancel));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * 拍照或从相册选择
     */
    public static void showSelectPhotoDialog(Context context, final Action0 camera, final Action0 gallery) {
        String[] items = {context.getString(R.string.utils_take_photo), context.getString(R.string.utils_pick_photo)};
        // Index 0 is the camera entry and any other index goes to gallery, matching the items
        // array; the chosen action is called without a null check, so both must be supplied.
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                (which == 0 ? camera : gallery).call();
            }
        }).setNegativeButton(R.string.utils_cancel, null).show();
    }

    /**
     * 先选日期再选时间（GMT+8，与 DateUtils 一致），结果以毫秒交给 picked
     */
    public static void showTimePickerDialog(final Context context, long initMillis, final Action1<Long> picked) {
        // Same zone that DateUtils formats with, so the picked fields and the millisecond result
        // agree with the times shown elsewhere.
        final Calendar calendar = Calendar.getInstance(DateUtils.ZONE);
        calendar.setTimeInMillis(initMillis);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // set(year, month, day) keeps the earlier hour and minute, which seed the time
                // dialog below; month is zero-based, as the DatePicker reports it.
                calendar.set(year, month, day);
                // Opened only from the date callback, in 24-hour mode (the final true), starting
                // from the calendar's current hour and minute.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed so the result lands exactly on the
                        // minute and round-trips through stringToTime2.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        picked.call(calendar.getTimeInMillis());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 列表选择框（不自动显示），点一项即关闭并把该项交给 picked
     */
    public static Dialog getDataPickerDialog(Context context, final List<String> data, final Action1<String> picked) {
        // The list is copied into an array for display, but taps index back into data, so data
        // must keep the same order and size while the dialog is open.
        return new AlertDialog.Builder(context).setItems(data.toArray(new String[data.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picked.call(data.get(which));
            }
        }).create();
    }
}
