/*
 * Shows a news or banner article. With no "Id" extra it renders HTML from the static mContent
 * field, decoding it from Base64 when the "base64" extra is true. It also shows the "title" and
 * "time" extras, so a caller must set mContent before starting the screen. With an "Id" it fetches
 * the article over the network, using the banner endpoint for type 0 and the news endpoint
 * otherwise. It then decodes the body, wraps it with getHtml and loads it into the WebView.
 */
package com.dorvero.examassist.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.NewsData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

import retrofit2.Call;

public class WebActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity and is shared by every instance; it is read only on the
     * no-Id path.
     */
    public static String mContent;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText("资讯详情");

        Intent intent = getIntent();
        String id = intent.getStringExtra("Id");

        if (id == null) {
            String title = intent.getStringExtra("title");
            String time = intent.getStringExtra("time");

            boolean isBase64 = intent.getBooleanExtra("base64", false);

            String content = mContent;
            // Null content skips decoding and is passed on as is.
            if (isBase64 && content != null) {
                content = new String(Base64.decode(mContent.getBytes(), Base64.DEFAULT));
            }

            tvName.setText(title);
            // Requires a time of at least 19 characters; a shorter or missing extra throws here.
            tvTime.setText(time.substring(0, 19));
            wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            // Defaults to 1, so a missing "type" extra selects the news endpoint.
            int type = intent.getIntExtra("type", 1);
            Call<NetData<List<NewsData>>> call;
            if (type == 0) {
                call = Client.getApi().bannerDetail(id);
            } else {
                call = Client.getApi().newsDetail(id);
            }
            call.enqueue(new NetCallBack<List<NewsData>>(this) {

                @Override
                protected void onSuccess(int total, List<NewsData> data) {
                    if (data != null && data.size() > 0) {
                        // The reply can arrive after the user has left, so the views of a
                        // finishing activity are not touched.
                        if (!isFinishing()) {
                            tvName.setText(data.get(0).Title);
                            tvTime.setText(data.get(0).CreateTime);
                            // Only the first list item is used; its ArticleContent is Base64 text,
                            // decoded with the platform default charset before wrapping.
                            String html = getHtml(new String(Base64.decode(data.get(0).ArticleContent.getBytes(), Base64.DEFAULT)));
                            wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        }
                    }
                }

                @Override
                protected void onError(int code, String msg) {
                    showToast(msg);
                }
            });
        }


    }

    /**
     * Wraps a body fragment in a full page whose style sets every img to 100% width, so pictures
     * fit the WebView's width.
     */
    private String getHtml(String html) {
        return "<html><head><style>img{width:100%;}</style></head>"
                + "<body>"
                + html
                + "</body></html>";
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {

        onBackPressed();
    }
}
