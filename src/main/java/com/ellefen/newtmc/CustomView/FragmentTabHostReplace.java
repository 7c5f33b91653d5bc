package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * A TabHost whose tabs are fragments, like FragmentTabHost, but a tab change replaces the
 * fragment in the container with a new instance of the tab's class, so the container only ever
 * holds the current tab's fragment. Expects the children a TabHost needs: a TabWidget with id
 * android:id/tabs and a FrameLayout with id android:id/tabcontent; the fragments go into the
 * container id given to setup.
 */
public class FragmentTabHostReplace extends TabHost implements TabHost.OnTabChangeListener {
  private final Map<String, Class<?>> classes = new HashMap<>();
  private final Map<String, Bundle> args = new HashMap<>();
  private Context context;
  private FragmentManager fragmentManager;
  private int containerId;

  public FragmentTabHostReplace(Context context) {
    this(context, null);
  }

  public FragmentTabHostReplace(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setup(Context context, FragmentManager manager, int containerId) {
    setup();
    this.context = context;
    this.fragmentManager = manager;
    this.containerId = containerId;
    setOnTabChangedListener(this);
  }

  public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
    tabSpec.setContent(new TabContentFactory() {
      @Override
      public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
      }
    });
    classes.put(tabSpec.getTag(), clss);
    this.args.put(tabSpec.getTag(), args);
    addTab(tabSpec);
  }

  @Override
  public void onTabChanged(String tabId) {
    Fragment fragment = Fragment.instantiate(context, classes.get(tabId).getName(), args.get(tabId));
    fragmentManager.beginTransaction().replace(containerId, fragment, tabId).commit();
  }
}
