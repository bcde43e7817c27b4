/*
 * Two-button confirmation dialog that shows a cache-size text and forwards button clicks to
 * optional yes and no listeners. The constructor inflates box_dialog, removes the window title and
 * installs the view at once, so setCacheSize can be called right after construction. A click calls
 * only the listener set at that moment. Neither button dismisses the dialog itself, so callers who
 * want it closed must do that in their listener.
 */
package com.melberix.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melberix.box.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BoxDialog extends Dialog{
    private TextView cacheSizeView;
    private Button okButton;
    private Button cancelButton;
    private Context context;
    private OnYesClickListener yesClickListener;
    private OnNoClickListener noClickListener;

    public BoxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.box_dialog, null);
        // requestWindowFeature has to come before setContentView, which is why the title is
        // removed here and the view is installed only at the end of initView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cacheSizeView = (TextView) view.findViewById(R.id.cache_size);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                // With no listener set, the click does nothing beyond the trace calls.
                if (yesClickListener != null) {
                    yesClickListener.onYesClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                VdsAgent.onClick(this, view);
                if (noClickListener != null) {
                    noClickListener.onNoClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        setContentView(view);
    }

    /**
     * cacheSizeView is found in initView, so this works any time after construction, and the text
     * is shown as given.
     */
    public void setCacheSize(String cacheSize){
        cacheSizeView.setText(cacheSize);
    }


    public interface OnNoClickListener{
        void onNoClick();
    }
    /**
     * Passing null removes the listener, and a later call replaces the earlier one.
     */
    public void setOnNoClickListener(OnNoClickListener onNoOnclickListener){
        this.noClickListener = onNoOnclickListener;
    }

    public interface OnYesClickListener{
        void onYesClick();
    }
    /**
     * Passing null removes the listener, and a later call replaces the earlier one.
     */
    public void setOnYesClickListener(OnYesClickListener onYesOnclickListener){
        this.yesClickListener = onYesOnclickListener;
    }

}
