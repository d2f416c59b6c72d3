package com.eric.shopmall.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Counts a code button down by the second; when it ends the button reads "重新获取" and a tap runs the finish listener.
 */
public class CountDownButton {
    private final TextView button;
    private long millisInFuture = 60000;
    private int activeColor;
    private int countingColor;
    private View.OnClickListener onFinishClickListener;

    public CountDownButton(TextView button) {
        this.button = button;
    }

    public CountDownButton setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownButton setTextColors(int activeColorRes, int countingColorRes) {
        this.activeColor = button.getResources().getColor(activeColorRes);
        this.countingColor = button.getResources().getColor(countingColorRes);
        return this;
    }

    public CountDownButton setOnFinishClickListener(View.OnClickListener listener) {
        this.onFinishClickListener = listener;
        return this;
    }

    public CountDownButton start() {
        button.setEnabled(false);
        button.setOnClickListener(null);
        button.setTextColor(countingColor);
        new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setTextColor(activeColor);
                button.setText("重新获取");
                button.setOnClickListener(onFinishClickListener);
            }
        }.start();
        return this;
    }
}
