/*
 * Finds the PublishActivity's eight views by id inside a source view and stores them in the
 * activity's fields; unbind sets those fields back to null. No click listeners are attached, so
 * unbinding only clears references.
 */
package com.melberix.box.module.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melberix.box.R;
import com.melberix.box.view.TagCloudView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublishActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone, and a
     * further unbind throws.
     */
    private PublishActivity target;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        // backIV and mIvEditCover are kept as plain View, so their class is never checked.
        target.backIV = Utils.findRequiredView(source, R.id.backIV, "field 'backIV'");
        target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", Button.class);
        target.bgIV = Utils.findRequiredViewAsType(source, R.id.bgIV, "field 'bgIV'", SimpleDraweeView.class);
        target.worksNameView = Utils.findRequiredViewAsType(source, R.id.worksName, "field 'worksNameView'", EditText.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionView'", EditText.class);
        target.mWorkTag = Utils.findRequiredViewAsType(source, R.id.work_tag, "field 'mWorkTag'", TagCloudView.class);
        target.mIvEditCover = Utils.findRequiredView(source, R.id.iv_edit_cover, "field 'mIvEditCover'");
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.backIV = null;
        target.mBtnPublish = null;
        target.bgIV = null;
        target.worksNameView = null;
        target.descriptionView = null;
        target.mWorkTag = null;
        target.mIvEditCover = null;
        target.mRlContent = null;
    }
}
