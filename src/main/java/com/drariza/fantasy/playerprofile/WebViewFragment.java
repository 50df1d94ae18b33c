/*
 * Shows a web page in an in-app WebView under a title bar with a back button. newInstance packs
 * the URL, title and a match flag into the arguments. onCreateView reads them back, configures the
 * WebView, and then either loads the page or goes back when no URL was given.
 */
package com.drariza.fantasy.playerprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

public class WebViewFragment extends Fragment {


    public static WebViewFragment newInstance(final String url,
                                              String title,
                                              boolean isMatch) {
        Bundle args = new Bundle();
        args.putString("url_address", url);
        args.putString("title", title);
        args.putBoolean("is_match", isMatch);

        Log.e("WebViewFragment", "Url : " + url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view,
                container,
                false);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // Clears cache, form data, find-in-page highlights and history so the page opens without
        // state left from an earlier one; clearCache(true) also empties the disk cache that all
        // WebViews in the app share.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearMatches();
        webView.clearHistory();

        boolean isMatch = getArguments().getBoolean("is_match", false);

        // Match pages are laid out at full width and scaled down to fit the screen, with pinch
        // zoom on and the on-screen zoom buttons hidden.
        if (isMatch) {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);

            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        FormatUtils.hideKeyboard(getActivity());
        String address = getArguments().getString("url_address", "");
        // An empty or missing URL leaves the screen at once; the view is still built and returned
        // below.
        if (address.isEmpty()) {
            getActivity().onBackPressed();
        } else {
            webView.loadUrl(address);
        }

        // getString(key, default) returns the default only when the key is absent or holds null.
        // newInstance always writes the key, so the default appears when a null title was passed.
        String pageTitle = getArguments().getString("title", "فانتازی");

        final TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(pageTitle);

        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().onBackPressed());

        return view;
    }
}
