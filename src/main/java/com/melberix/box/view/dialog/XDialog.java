/*
 * Shows an update prompt built from R.layout.update_dialog, with a title, a message, version, time
 * and size fields, and OK and cancel buttons. The constructor inflates and positions the layout,
 * so every setter can be called before show. Taps go to the UpdateListener set through
 * setListener, and dismissing is left to that listener. The window is 250 wide, anchored to the
 * top with a 175 offset, and has a transparent, unpadded frame.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.utils.DensityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class XDialog extends Dialog {

    Context context;
    TextView titleView;
    TextView okView;
    TextView cancelView;
    TextView contentView;
    TextView updateVersionView;
    TextView updateTimeView;
    TextView updateSizeView;

    /**
     * Null until setListener is called; taps before that are ignored.
     */
    private UpdateListener listener;

    public XDialog(Context context) {
        super(context, R.style.XDialog);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        updateVersionView = (TextView) view.findViewById(R.id.updateVersion);
        updateSizeView = (TextView) view.findViewById(R.id.updateSize);
        updateTimeView = (TextView) view.findViewById(R.id.updateTime);

        cancelView = (TextView) view.findViewById(R.id.cancel);
        okView = (TextView) view.findViewById(R.id.ok);

        // OK and cancel share one listener; each handler wraps the call in the NBS enter and exit
        // calls and reports the click to VdsAgent.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onOk();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (listener != null) {
                    listener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setContentView(view);
        Window window = getWindow();
        // Both sizes pass through DensityUtils.dp2px; with Gravity.TOP, params.y is measured down
        // from the top edge rather than from the centre.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(getContext(), 250.0F);
        params.y = DensityUtils.dp2px(getContext(), 175.0F);

        window.setGravity(Gravity.TOP);

        window.setAttributes(params);

        // A transparent background and zero padding let the layout's own background form the
        // visible frame at the full set width.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setContent(String text){
        if(contentView!=null){
            contentView.setText(text);
        }
    }

    /**
     * show and dismiss only delegate to Dialog and add no behaviour.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Each setter does nothing when its view is null, which happens when the layout lacks that id.
     */
    public void setTitleText(String str) {
        if (titleView != null) {
            titleView.setText(str);
        }
    }

    public void setOkText(String str) {
        if (okView != null) {
            okView.setText(str);
        }
    }

    public void setCancelText(String str) {
        if (cancelView != null) {
            cancelView.setText(str);
        }
    }

    public void setUpdateTime(String time) {
        if (updateTimeView != null) {
            updateTimeView.setText(time);
        }
    }

    public void setUpdateVersion(String version) {
        if (updateVersionView != null) {
            updateVersionView.setText(version);
        }
    }

    public void setUpdateSize(String size) {
        if (updateSizeView != null) {
            updateSizeView.setText(size);
        }
    }

    public void setListener(UpdateListener callBack) {
        this.listener = callBack;
    }

    public interface UpdateListener {
        void onOk();

        void onCancel();
    }

}
