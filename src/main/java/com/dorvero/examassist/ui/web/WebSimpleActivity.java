/*
 * Shows either an app agreement or a web page. When the "agree" extra is true, it fetches the
 * agreement by the "key" extra, decodes its Base64 content, wraps it between webStart and webEnd
 * and loads it. Otherwise it shows the "title" extra and loads the "url" extra directly. The
 * WebView settings in onCreate are applied before either load starts, so they cover both paths.
 */
package com.dorvero.examassist.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AppAgreementData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

public class WebSimpleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * Page head with a viewport fixed to the device width at scale 1.0 and user zoom disabled, so
     * agreement text is laid out for the phone screen.
     */
    private String webStart = "<html>" +
            "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">" +
            "</head>" +
            "<body>";

    private String webEnd = "</body></html>";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_simple;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebSettings settings = wvContent.getSettings();
        // Wide viewport together with overview mode lets pages built for wider screens be scaled
        // down to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);

        Intent intent = getIntent();
        boolean agree = intent.getBooleanExtra("agree", false);
        String title = intent.getStringExtra("title");
        String key = intent.getStringExtra("key");
        String url = intent.getStringExtra("url");

        if(agree) {
            Client.getApi().appAgreementKey(key).enqueue(new NetCallBack<List<AppAgreementData>>(this) {

                @Override
                protected void onSuccess(int total, List<AppAgreementData> data) {
                    if (data != null && data.size() > 0) {
                        // Skips the update if the reply comes after the screen has begun
                        // finishing.
                        if (!isFinishing()) {
                            tvTitle.setText(data.get(0).title);
                            // On this path the title comes from the server data, not from the
                            // "title" extra.
                            String content = webStart + new String(Base64.decode(data.get(0).content.getBytes(), Base64.DEFAULT)) + webEnd;
                            wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        }
                    }
                }

                @Override
                protected void onError(int code, String msg) {
                    showToast(msg);
                }
            });
        }else{

            tvTitle.setText(title);
            // Keeps redirects and links inside this view.
            wvContent.setWebViewClient(new WebViewClient());
            wvContent.loadUrl(url);
        }
    }


    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {

        onBackPressed();
    }
}
