package com.fenvania.ads;

import android.app.Activity;

import com.fenvania.aly.ui.AdActivity;

public abstract class BaseActivity extends Activity implements AppHost, AdActivity {
}
