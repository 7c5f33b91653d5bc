/*
 * Fragment that inflates the filter-order layout through the xUtils ContentView annotation and
 * adds nothing to the base setup.
 */
package com.ellefen.newtmc.fragment.order;

import com.ellefen.newtmc.R;
import com.ellefen.newtmc.fragment.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_filter_order)
public class FilterOrderFragment extends BaseFragment{
    @Override
    public void initView() {
        super.initView();
    }

}
