/*
 * Hosts an in-app web page from the intent's "url" extra and watches each page that starts
 * loading. Two listeners share one non-cancelable loading dialog: the page client shows it when a
 * load starts and hides it when the load finishes, and the chrome client shows or hides it from
 * the progress value. When a started URL matches the success or failure path under the base
 * returned by Utilitys.getPayURL, a full-screen result dialog opens. Its OK button leads to
 * Profile_view.
 */
package com.alnoren.Menu_Fragment_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.alnoren.App_Base.BaseActivity;
import com.alnoren.R;
import com.alnoren.Utilitys;

public class Active_Account extends BaseActivity {
    private ImageView back;
    private WebView webView;
    /**
     * Shared loading dialog, built once in onCreate. It is shown and dismissed by both web
     * callbacks, so it may be shown again while already showing.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active__account);

        // The dialog must exist before initView, because initView starts the first page load and
        // the callbacks reference it.
        dialog = new Dialog(Active_Account.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // Not cancelable, so back or an outside tap cannot hide it while a page loads. Only the
        // web callbacks and onDestroy dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        dialog.dismiss();
        super.onDestroy();
    }

    private void initView() {
        webView= findViewById(R.id.webview);
        back= findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wide viewport plus overview mode fits the page to the screen width; built-in zoom then
        // lets the user pinch.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
                // getScale is a factor and setInitialScale takes a percent. For example, a scale
                // of 1.5 becomes 150, so the next page opens at the zoom the user had.
                view.setInitialScale((int) (view.getScale() * 100));
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checks run in onPageStarted, so the result dialog appears as soon as navigation
                // to the result page begins, before it renders.
                dialog.show();

                Log.d("sdfasdfasd", url+"__");


                // A contains test, so query strings or extra path after the matched part still
                // match. The base is read again from Utilitys on each page start.
                if (url.contains(Utilitys.getPayURL(Active_Account.this)+"/n_stripe/succes.php")){
                    PaymentSuccess();
                }
                else if (url.contains(Utilitys.getPayURL(Active_Account.this)+"/n_stripe/fail.php")){
                    PaymentSuccessfail();
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d("sdsgd", String.valueOf(newProgress));
                // Any value below 100 counts as loading. The dialog is hidden only at exactly 100.
                if (newProgress < 100) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // The "type" extra must be present: a missing extra returns null, and calling equals on it
        // throws. Both branches load the same "url" extra.
        if (getIntent().getStringExtra("type").equals("old")){
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
        else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }

    }


    /**
     * Builds the full-screen "not verified" result dialog; it differs from PaymentSuccess only in
     * its texts and in setting a question icon.
     */
    public void PaymentSuccessfail() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Switches the activity theme before the builder is created from this activity context.
        setTheme(R.style.CustomDialog);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setView(inflater.inflate(R.layout.alert_dialogs_desgin, null));
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key's release when it was not canceled, so back cannot close
                // the dialog. Together with setCancelable(false), only the OK button dismisses it.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        return true;
                    }
                }
                return false;
            }
        });

        final Animation left_animation = AnimationUtils.loadAnimation(Active_Account.this, R.anim.left_animation);
        ((ViewGroup) alertDialog.getWindow().getDecorView()).getChildAt(0).startAnimation(left_animation);
        // The AlertDialog installs its content when shown, so the findViewById calls below must
        // come after show() or they would return null.
        alertDialog.show();
        alertDialog.setCancelable(false);

        AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
        Button btn_close = alertDialog.findViewById(R.id.close);
        Button btn_ok = alertDialog.findViewById(R.id.ok);
        TextView title = alertDialog.findViewById(R.id.title);
        title.setText("Bank Details Not Verified");
        btn_close.setVisibility(View.GONE);
        btn_ok.setText("Ok");
        ImageView icon_image = alertDialog.findViewById(R.id.icon_image);
        icon_image.setImageDrawable(getResources().getDrawable(R.drawable.question));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
               // This activity is not finished, so back from Profile_view returns here.
               startActivity(new Intent(Active_Account.this,Profile_view.class));
            }
        });
        content_text.setText(Html.fromHtml("Your Account Bank Details Has Not Been Verified. Please Check The Details Again."));

        /* here resizing dialog */
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the live window attributes so only the size changes. Both dimensions are set to
        // MATCH_PARENT and applied after show so the dialog covers the screen.
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Same construction and order as PaymentSuccessfail, but with verified texts and no icon
     * change.
     */
    public void PaymentSuccess() {

        Log.d("dddf", "ssss");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setTheme(R.style.CustomDialog);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setView(inflater.inflate(R.layout.alert_dialogs_desgin, null));
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        return true;
                    }
                }
                return false;
            }
        });

        final Animation left_animation = AnimationUtils.loadAnimation(Active_Account.this, R.anim.left_animation);
        ((ViewGroup) alertDialog.getWindow().getDecorView()).getChildAt(0).startAnimation(left_animation);
        alertDialog.show();
        // Set after show, like the failure dialog. The back-key listener above already blocks
        // dismissal by back.
        alertDialog.setCancelable(false);

        AppCompatTextView content_text = alertDialog.findViewById(R.id.content_text);
        Button btn_close = alertDialog.findViewById(R.id.close);
        Button btn_ok = alertDialog.findViewById(R.id.ok);
        TextView title = alertDialog.findViewById(R.id.title);
        title.setText("Bank Details Verified");
        btn_close.setVisibility(View.GONE);
        btn_ok.setText("Ok");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Opens Profile_view on top of this activity without finishing it.
                startActivity(new Intent(Active_Account.this,Profile_view.class));
            }
        });
        content_text.setText(Html.fromHtml("Your Account Bank Details Has Been Verified Successfully"));

        /* here resizing dialog */
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(layoutParams);

    }

}
