/*
 * Subclass of GT3GeetestButton that restyles its child views into an initializing state and sets
 * the two GeetestApi endpoints when constructed. reset() returns the views to that state and puts
 * the widget back to idle. An optional GtClickListener can swallow the press that starts a touch
 * before the parent sees it.
 */
package com.melberix.box.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.melberix.box.R;
import com.example.sdk.GT3GeetestButton;
import com.example.sdk.GT3GeetestView;
import com.example.sdk.GeetestApi;

public class CmGt3GeetestButton extends GT3GeetestButton {
    private TextView tipText;
    private ImageView logoView;
    private GT3GeetestView geetestView;
    private GtClickListener clickListener;

    public CmGt3GeetestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CmGt3GeetestButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Looks up child views by id right after the parent constructor returns, so those ids must
     * already exist in the inflated layout or the calls below fail on null.
     */
    private void initViews() {
        geetestView = (GT3GeetestView) findViewById(R.id.geetest_view);
        tipText = (TextView) findViewById(R.id.tv_test_geetest);
        logoView = (ImageView) findViewById(R.id.iv_geetest_logo);
        logoView.setOnClickListener(null);
        tipText.setText("正在初始化...");
        tipText.setTextColor(getResources().getColor(R.color.my_txt_set));
        logoView.setImageDrawable(null);
        // 设置B端接口的url
        new GeetestApi().setApi1("https://api.app-host.example/tiger/register_slide");
        new GeetestApi().setApi2("http://www.geetest.com/demo/gt/validate-slide");
    }

    public void reset() {
        tipText.setText("正在初始化...");
        tipText.setTextColor(getResources().getColor(R.color.my_txt_set));
        geetestView.resetToIdle();
        setBackground(getResources().getDrawable(R.drawable.lin_bg_shape));
        logoView.setImageDrawable(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN consults the listener: when intercept() returns false, the event is
        // consumed here and super never runs. With no listener, or on other actions, the parent
        // handles it.
        return clickListener != null && ev.getAction() == MotionEvent.ACTION_DOWN && !clickListener.intercept() ? true : super.onTouchEvent(ev);
    }

    public void setGtOnClickListener(GtClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface GtClickListener {
        /**
         * 按下时调用
         *
         * @return true: 继续处理点击
         *         false: 拦截点击
         */
        boolean intercept();
    }
}
