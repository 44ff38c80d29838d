/*
 * Shows a full-screen, centered white message for a set time, then returns RESULT_OK and closes.
 * The timeout and text come from the "traffic" and "come" extras; with no extras, or a timeout of
 * 0 or less, no timer starts and the screen stays. onCreate also writes the "sharp" value into
 * "sinclair", which fema reads to tell that it is returning from this screen.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class hara extends Activity {
    Bundle extras;
    SharedPreferences prefs;

    long timeoutMillis;
    String message;

    String resultKey;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras give a 0 timeout and an empty message.
        if ((extras = getIntent().getExtras()) == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = extras.getLong("traffic");
            message = extras.getString("come");
        }

        prefs = this.getSharedPreferences("essex", Context.MODE_PRIVATE);
        resultKey = prefs.getString("ammar", "");
        prefs.edit().putString("sinclair", prefs.getString("sharp", "")).apply();

        // Android requires requestWindowFeature before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        TextView view = new TextView(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        view.setText(message);

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(view, labelParams);

        setContentView(layout);
        if (timeoutMillis > 0) {
            // The interval equals the duration, so only onFinish matters; e.g. 3000 shows the
            // message for about three seconds.
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(resultKey, "");
                    // The result carries an empty string under resultKey.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from setting a result and finishing after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
