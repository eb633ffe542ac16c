/*
 * Shows one web page full screen in a WebView built in code, loading the URL passed in the
 * NEWSPAPERURL extra.
 */
package be.syrenix.kranten;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // With a WebViewClient set, links tapped in the page open inside this view instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("NEWSPAPERURL"));
    }
}
