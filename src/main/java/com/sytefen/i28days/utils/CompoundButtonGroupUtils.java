/*
 * Keeps a single button of a set checked by listening to all of them and unchecking the others
 * whenever one turns on; getChecked reports the first checked button in array order.
 */
package com.sytefen.i28days.utils;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 让几个不在同一 RadioGroup 里的 CompoundButton 互斥选中
 */
public class CompoundButtonGroupUtils implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton[] buttons = new CompoundButton[0];

    public void setCheckBoxs(CompoundButton... buttons) {
        this.buttons = buttons;
        for (CompoundButton button : buttons) {
            button.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The unchecks triggered below re-enter this method with isChecked false and stop here, so
        // the loop does not cascade.
        if (!isChecked) {
            return;
        }
        for (CompoundButton button : buttons) {
            if (button != buttonView && button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    /**
     * @return 选中按钮的 view id，都没选中时 View.NO_ID
     */
    public int getChecked() {
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                return button.getId();
            }
        }
        return View.NO_ID;
    }
}
