/*
 * Shows signing details for one installed package, named by the appName and packageName extras of
 * the launching intent. It shows MD5, SHA1 and SHA256 signature hashes from a helper, plus the RSA
 * modulus of the first signing certificate. The hashes start in lower case, and two checkboxes
 * hand case and separator changes to listeners. formatFingerprint adds or strips colons in a
 * view's text. All five text views share one click listener with code 1, and the toolbar and start
 * button use the same class with codes 0 and 2.
 */
package com.quavitra.appstore.activitys.developer_tools;

import app.devtools.listeners.AppDetailClickListener;
import app.devtools.listeners.CaseToggleListener;
import app.listeners.CheckedChangeListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.ads.utils.Log;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import utils.HashUtils;

/**
 * 应用详情
 */
public class AppDetailActivity extends BaseActivity {

    /**
     * onCreate overwrites these with the intent extras, and getStringExtra returns null when an
     * extra is absent.
     */
    public String appName = "", packageName = "";
    public TextView md5View,sha1View,sha256View,packageNameView,publicKeyView;

    public CheckBox upperLowerCheckBox;

    public CheckBox splitCheckBox;

    /**
     * 插入冒号
     * AA:BB:CC:DD:EE:FF:AA:BB:CC:DD:EE:FF:AA:BB:CC:DD:EE:FF:AA:BB
     */
    public static void formatFingerprint(AppDetailActivity activity, TextView view, boolean haveSeparator) {
        String value = view.getText().toString();
        if (haveSeparator) {
            StringBuffer sb = new StringBuffer(value);
            // Walking from right to left means each insertion only shifts characters that have
            // already been visited, so the positions still to come stay valid.
            for (int i = value.length() - 2; i >= 1; i -= 2) {
                sb.insert(i, ":");
            }
            value = sb.toString();
        } else {
            value = value.replaceAll(":","");
        }
        view.setText(value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dev_app_detail);
        MaterialToolbar materialToolbar= this.findViewById(R.id.topAppBar);
        materialToolbar.setNavigationOnClickListener(new AppDetailClickListener(this, 0));//设置返回按钮监听事件
        Intent intent = getIntent();
        appName = intent.getStringExtra("appName");
        packageName = intent.getStringExtra("packageName");
        materialToolbar.setTitle(appName);
        Context context = getApplicationContext();
        // The toLowerCase calls further down need these three hashes to be non-null.
        String sha1 = HashUtils.getSignatureHash(context,packageName,"SHA1");
        String md5 = HashUtils.getSignatureHash(context,packageName,"MD5");
        String sha256 = HashUtils.getSignatureHash(context,packageName,"SHA256");
        // This stays null unless the first certificate holds an RSA key, and a null passed to
        // setText shows an empty view.
        String publicKey = null;
        try {
            //获取公钥
            //1.获取应用签名信息
            PackageInfo packageInfo = null;
            PackageManager pm = context.getPackageManager();
            Signature[] signatures = null;

            // API 28 and later use SigningInfo: a package with several signers gives its current
            // signers, otherwise the certificate history is used. Older APIs fall back to the
            // GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signInfo = packageInfo.signingInfo;
                if (signInfo != null) {
                    if (signInfo.hasMultipleSigners()) {
                        signatures = signInfo.getApkContentsSigners();
                    } else {
                        signatures = signInfo.getSigningCertificateHistory();
                    }
                }
            } else {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }
            if (signatures != null && signatures.length > 0) {
                // Only the first entry is used, even when several certificates are present.
                Signature signature = signatures[0];
                //2.获取公钥
                InputStream is = new ByteArrayInputStream(signature.toByteArray());
                // Signature bytes are an encoded X.509 certificate, so the standard certificate
                // factory can parse them.
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(is);
                PublicKey pk = x509Certificate.getPublicKey();
                if (pk instanceof RSAPublicKey){
                    //3.获取模(公钥)
                    RSAPublicKey rsaPublicKey = (RSAPublicKey) pk;
                    // The modulus is written as a decimal BigInteger string, not as hex.
                    publicKey = rsaPublicKey.getModulus().toString();
                }
            }
        }catch (Exception e){
            // Any failure, such as an uninstalled package or a bad certificate, leaves publicKey
            // null while the rest of the screen still loads.
            e.printStackTrace();
        }
        Log.i(packageName + " sha1 = " + sha1 + " md5 = " + md5 + " sha256 = " +sha256);
        this.md5View = findViewById(R.id.md5);
        this.sha1View = findViewById(R.id.sha1);
        this.sha256View = findViewById(R.id.sha256);
        this.packageNameView = findViewById(R.id.packageName);
        this.upperLowerCheckBox = this.findViewById(R.id.upOrLowCase);
        this.splitCheckBox = this.findViewById(R.id.split);
        this.publicKeyView = this.findViewById(R.id.public_key);
        this.md5View.setText(md5.toLowerCase());
        this.sha1View.setText(sha1.toLowerCase());
        this.sha256View.setText(sha256.toLowerCase());
        this.publicKeyView.setText(publicKey);
        packageNameView.setText(packageName);
        AppDetailClickListener appDetailClickListener = new AppDetailClickListener(this, 1);
        md5View.setOnClickListener(appDetailClickListener);
        sha1View.setOnClickListener(appDetailClickListener);
        sha256View.setOnClickListener(appDetailClickListener);
        packageNameView.setOnClickListener(appDetailClickListener);
        this.publicKeyView.setOnClickListener(appDetailClickListener);
        this.findViewById(R.id.btnStart).setOnClickListener(new AppDetailClickListener(this, 2));
        // The case listener receives the hash strings exactly as they were fetched, not the
        // lower-cased text in the views.
        this.upperLowerCheckBox.setOnCheckedChangeListener(new CaseToggleListener(this,md5,sha1,sha256));
        this.splitCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        loadBannerAd();
    }

}
