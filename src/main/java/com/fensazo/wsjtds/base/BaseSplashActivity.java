/*
 * Splash base whose subclass picks the entry point: initData registers the device and then chains
 * to getUpdateInfo, which saves a successful update and leaves. Each request path calls jumpToNext
 * exactly once, whether the request succeeds, fails on the network or returns a server error, so
 * the splash cannot stall on a bad connection.
 */
package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the splash layout; the subclass starts initData or getUpdateInfo itself. Both end in jumpToNext.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutID());
    }

    protected abstract int getLayoutID();

    protected abstract void jumpToNext();

    /**
     * Registers the device, then fetches the update.
     */
    protected void initData() {
        // The register result is not inspected, so even a reply that reports failure still goes on
        // to fetch the update.
        HttpUtils.getInstance().postRegister(new NextOnFailure<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getUpdateInfo();
            }
        });
    }

    /**
     * Fetches the update and keeps it.
     */
    protected void getUpdateInfo() {
        HttpUtils.getInstance().postUpdate(new NextOnFailure<UpdateBean>() {
            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                // A null or unsuccessful update is not saved, so nothing stored earlier is
                // overwritten; the jump happens either way.
                if (updateBean != null && updateBean.getIssucc()) {
                    DataSaveUtils.getInstance().saveUpdate(updateBean);
                }
                jumpToNext();
            }
        });
    }

    /**
     * A failed request still leaves the splash.
     */
    private abstract class NextOnFailure<T> extends BaseCallback<T> {
        /**
         * No loading state is shown before a request starts.
         */
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            jumpToNext();
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            jumpToNext();
        }
    }
}
