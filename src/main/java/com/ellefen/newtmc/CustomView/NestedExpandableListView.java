package com.ellefen.newtmc.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView for use inside a ScrollView: it measures itself tall enough to show every
 * row, so the outer ScrollView does the scrolling.
 */
public class NestedExpandableListView extends ExpandableListView {

  public NestedExpandableListView(Context context) {
    this(context, null);
  }

  public NestedExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST));
  }
}
