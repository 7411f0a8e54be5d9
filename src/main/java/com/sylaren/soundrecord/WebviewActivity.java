/*
 * Displays a fixed privacy page in a WebView with a close button. createContentView inflates the
 * layout and builds the binding, throwing if any required child is missing. initData then attaches
 * a progress-hiding chrome client and PolicyWebViewClient, turns off saved passwords and form
 * data, enables JavaScript and loads the page. Clicks finish the activity, and pause and resume
 * are forwarded to the WebView.
 */
package com.sylaren.soundrecord;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.WebviewBinding;

public final class WebviewActivity extends BaseActivity<BaseTrack>
        implements View.OnClickListener {

    /**
     * Assigned in createContentView; every later access still checks it for null.
     */
    public WebviewBinding binding;
    public static final int defaultValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void initData(Bundle bundle) {
        WebView webView;
        webView = null;
        // webView is re-read from the binding before each use. When the binding is null, it keeps
        // its previous value, which is null here.
        if (binding == null) {

        } else {
            webView = binding.webView;
        }
        if (webView != null) {
            // The chrome client receives load progress from 0 to 100, and intermediate values such
            // as 80 leave the bar visible.
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    View progressBarView;
                    final WebviewActivity activity;
                    // Hide the progress bar once the page has fully loaded.
                    if (newProgress != 100) {

                    } else {
                        progressBarView = null;
                        activity = WebviewActivity.this;
                        if (activity.binding == null) {

                        } else {
                            progressBarView = activity.binding.progressBar;
                        }
                        if (progressBarView != null) {
                            progressBarView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        if (binding == null) {

        } else {
            webView = binding.webView;
        }
        if (webView != null) {
            // Keeps link taps inside this WebView, because PolicyWebViewClient loads each URL
            // itself.
            webView.setWebViewClient(new PolicyWebViewClient());
        }
        WebSettings webSettings;
        webSettings = null;
        if (
            (binding != null)
            && (binding.webView != null)
        ) {
            webSettings = binding.webView.getSettings();
        }
        if (webSettings != null) {
            // Neither passwords nor form input typed into the page are stored by the WebView.
            webSettings.setSavePassword(false);
        }
        if (webSettings != null) {
            webSettings.setSaveFormData(false);
        }
        if (webSettings != null) {
            // JavaScript is enabled after both clients are attached and before loadUrl, so the
            // first load already runs scripts.
            webSettings.setJavaScriptEnabled(true);
        }
        if (binding == null) {

        } else {
            webView = binding.webView;
        }
        if (webView != null) {
            webView.loadUrl("https://privacy-page.example/");
        }
        if (binding == null) {

        } else {
            // The close button is the only view registered for clicks.
            if(binding.closeButton != null){
                binding.closeButton.setOnClickListener(this);
            }
        }

    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final View createContentView() {
        final View view = getLayoutInflater().inflate(R.layout.aj, null, false);
        // missingId tracks the child currently being checked, so the exception below names the
        // first one not found. For example, a missing progress bar reports the resource name of
        // R.id.v3.
        int missingId = R.id.by;
        final ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.by);
        if (closeButton != null) {
            missingId = R.id.tk;
            // The tk and tl children must exist but are not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.tk) != null) {
                missingId = R.id.tl;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.tl) != null) {
                    missingId = R.id.v3;
                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.v3);
                    if (progressBar != null) {
                        missingId = R.id.v4;
                        final WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.v4);
                        if (webView != null) {
                            final ConstraintLayout root = (ConstraintLayout) view;
                            binding = new WebviewBinding(root, closeButton, progressBar, webView);
                            return root;
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name for the id.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        // Finishes no matter which view was clicked.
        finish();
        return;
    }

    @Override
    public final void onPause() {
        WebView webView;
        super.onPause();
        if (binding != null) {
            webView = binding.webView;
        } else {
            webView = null;
        }
        if (webView != null) {
            // Forwarding pause lets the WebView pause its own processing while the activity is in
            // the background.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        WebView webView;
        super.onResume();
        if (binding != null) {
            webView = binding.webView;
        } else {
            webView = null;
        }
        if (webView != null) {
            // Matches onPause by resuming the WebView each time the activity returns.
            webView.onResume();
        }
    }
}
