package com.ralmenix.community.factory.business;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.quick.utils.RxSchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends Activity {

    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        disposable = Observable.empty().delay(1500, TimeUnit.MILLISECONDS).compose(RxSchedulerHelper.cpu_main()).subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, () -> {
            CFRouter.go(this, "/cf/business/login");
            finish();
        });
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
