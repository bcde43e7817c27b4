/*
 * Loads one page of published works, 15 per page sorted "desc", and hands the list to the base
 * class's showPage, or passes a failure code and message to showError. The userId argument is not
 * used by the request.
 */
package com.melberix.box.fragments;

import com.melberix.box.http.core.IOTransformer;
import com.melberix.box.http.core.ResponseSubscriberNew;
import com.melberix.box.module.base.BaseWorkFragment;
import com.melberix.box.pojo.MyWorkData;

import retrofit2.Response;

/**
 * description: 用户获取已发布的作品
 */
public class MyWorkOfPublishFragment extends BaseWorkFragment {

    @Override
    public void loadPage(final int page, String userId) {

        workService.getMyWorksByIsPublished(page,
                15, true, "desc")
                .compose(new IOTransformer<>())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriberNew<MyWorkData>() {
                    @Override
                    public void onSuccess(Response<MyWorkData> response) {
                        // page is final so the callback passes back the page this response
                        // answers, even when several loads overlap.
                        showPage(page, response.body().getData());
                    }

                    @Override
                    public void onDataEmpty(Response<MyWorkData> body) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showError(code, msg);
                    }
                });
    }
}
