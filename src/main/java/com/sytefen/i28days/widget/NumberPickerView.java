/*
 * Builds a minus button, a numeric EditText and a plus button in code, with the int field number
 * holding the value behind the text. Button clicks and typed edits both go through changed, which
 * updates number and calls the listener. setText writes the field with settingText raised so the
 * text watcher ignores its own writes. The watcher is added after the initial setText(0), so
 * construction never reports a change.
 */
package com.sytefen.i28days.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytefen.i28days.utils.DisplayUtils;

/**
 * 数量选择：“- [数量] +”。减不低于 min，加不超过 max，输入超过 max 时改成 max；
 * 数量由按钮或输入改变时回调 OnNumberChangedListener（view 为本控件），setNumber 不回调。
 */
public class NumberPickerView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public interface OnNumberChangedListener {
        void onChanged(View view, int newCount);
    }

    public EditText etNumber;
    private TextView tvMinus;
    private TextView tvPlus;
    /**
     * min is checked only by the minus and plus buttons; max is checked by the plus button and by
     * typed input.
     */
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int number;
    /**
     * 代码里改文字时不当作输入
     */
    private boolean settingText;
    private OnNumberChangedListener onNumberChangedListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Buttons are 32 dp squares; the int cast after dip2px's +0.5 gives rounded pixels.
        int size = (int) DisplayUtils.dip2px(context, 32);
        tvMinus = addButton("-", size);
        etNumber = new EditText(context);
        etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNumber.setGravity(Gravity.CENTER);
        etNumber.setSingleLine();
        addView(etNumber, new LayoutParams((int) DisplayUtils.dip2px(context, 56), LayoutParams.WRAP_CONTENT));
        tvPlus = addButton("+", size);
        setText(0);
        etNumber.addTextChangedListener(this);
    }

    private TextView addButton(String text, int size) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(size, size));
        return button;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 加减按钮是否可用
     */
    public void setEnable(boolean enable) {
        tvMinus.setEnabled(enable);
        tvPlus.setEnabled(enable);
    }

    /**
     * 显示当前数量（不回调）
     */
    public void setNumber(int value) {
        number = value;
        setText(value);
    }

    public void setOnNumberChangedListener(OnNumberChangedListener onNumberChangedListener) {
        this.onNumberChangedListener = onNumberChangedListener;
    }

    @Override
    public void onClick(View v) {
        // Minus acts only while number is above min, so at min 1 and number 1 the click does
        // nothing.
        if (v == tvMinus && number > min) {
            changed(Math.max(number - 1, min));
            setText(number);
        } else if (v == tvPlus && number < max) {
            // Math.max lifts a number below min straight to min: with min 5 and number 2, plus
            // gives 5, not 3.
            changed(Math.max(number + 1, min));
            setText(number);
        }
    }

    private void setText(int value) {
        // The flag brackets the write because afterTextChanged fires synchronously inside setText
        // and must return early for it.
        settingText = true;
        etNumber.setText(String.valueOf(value));
        etNumber.setSelection(etNumber.length());
        settingText = false;
    }

    private void changed(int value) {
        number = value;
        if (onNumberChangedListener != null) {
            onNumberChangedListener.onChanged(this, value);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (settingText) {
            return;
        }
        // 清空时算 0，文字留空以便继续输入
        long value = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.toString());
        // Over max, e.g. 250 typed with max 99: number and the listener get 99, and the field is
        // rewritten to 99.
        if (value > max) {
            changed(max);
            setText(max);
        } else if (value != number) {
            changed((int) value);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
