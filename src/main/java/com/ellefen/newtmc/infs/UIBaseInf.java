/*
 * Declares the contract a screen implements: setup hooks, plus navigation helpers that accept only
 * BaseActivityNew subclasses, and a lookup by view id.
 */
package com.ellefen.newtmc.infs;

import android.content.Intent;
import android.view.View;

import com.ellefen.newtmc.acivity.BaseActivityNew;

public interface UIBaseInf {
    public void initView();
    public void setEvents();
    public void setData();
    public void init();
    public void startActivity(Class<? extends BaseActivityNew> clazz);
    public Intent getIntent(Class<? extends BaseActivityNew> clazz);
    public View v(int id);
}
