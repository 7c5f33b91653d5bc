/*
 * Shows a full-screen sequence of swipeable guide pages and then sends the user on to either the
 * login screen or the main screen. onCreate stores the launch extras in static fields so that the
 * static nested GuideFragment can read them later, and then builds the pager. The adapter creates
 * one fragment per entry in BG_ICON_IDS and passes each fragment its page index. Only the last
 * page shows the start button. Pressing it forwards the notification type and data to
 * LoginActivity when isLogin is "No", otherwise opens MainNewActivity with isShow set to true, and
 * then closes the guide.
 */
package com.ellefen.newtmc.acivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ellefen.newtmc.CustomView.CirclePageIndicator;
import com.ellefen.newtmc.MainNewActivity;
import com.ellefen.newtmc.R;
import com.ellefen.newtmc.acivity.system.LoginActivity;
import com.ellefen.newtmc.utils.Common.Common;

public class GuideActivity extends AppCompatActivity {
    private FragmentManager mManager;//用于管理fragment和activity之间交互
    private GuideVPAdapter mAdapter;//viewPager的适配器
    private ViewPager viewPager;//用于滑动显示多个页面信息
    private CirclePageIndicator indicator;//用于viewPager的圆点展示
    /**
     * These three fields are static because GuideFragment is a static nested class and cannot
     * reach instance fields. They are written in onCreate before the pager exists, and the most
     * recent launch overwrites them.
     */
    private static String isLogin;//是否登录
    private static String notiType;
    private static String dataTs;
    private String isLoginOne;
    private String orderType;
    private String toPage;
    private int Sailtype;
    private boolean isShow;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, or Android throws, so it
        // comes first here, ahead of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  //设置全屏
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_guide);
        //初始化view组件
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // Only the exact, case-sensitive string "No" takes the login path. A null or any other
        // value falls into the else branch.
        isLogin = getIntent().getStringExtra("isLogin");
        if ("No".equals(isLogin)) {
            notiType = getIntent().getStringExtra("notiType");
            dataTs = getIntent().getStringExtra("data");
        }else{
            isShow = getIntent().getBooleanExtra("isShow", false);
        }

        // Runs after findViewById, so viewPager and indicator are already non-null when the
        // adapter and indicator are wired.
        initVP();
    }

    void initVP() {
        mManager = getSupportFragmentManager();
        mAdapter = new GuideVPAdapter(mManager);
        viewPager.setAdapter(mAdapter);
        indicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;
        indicator.setFillColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and later rebuild them through
     * getItem. The page count follows BG_ICON_IDS, so adding a drawable adds a page.
     */
    private class GuideVPAdapter extends FragmentStatePagerAdapter {

        public GuideVPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return GuideFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return GuideFragment.BG_ICON_IDS.length;
        }
    }

    /**
     * 用于创建相应的背景，以及实现滑动到游览页面的最后一个界面时显示进入应用程序的按钮
     */
    public static class GuideFragment extends Fragment {
        /**
         * Four entries give four pages with indices 0 to 3, so index 3 is the page that gets the
         * start button.
         */
        static final int[] BG_ICON_IDS = new int[]{
                R.drawable.bg_index,
                R.drawable.bg_index,
                R.drawable.bg_index,
                R.drawable.bg_index,
        };

        private static final String ARG_SECTION_NUMBER = "section_number";
        private ImageView mIvVPGuideFrgmnt;
        private Button btnSkip, btnStart;

        /**
         * Android re-creates fragments through this empty public constructor, which is why the
         * page index travels in the arguments Bundle rather than in a constructor parameter.
         */
        public GuideFragment() {
        }

        public static GuideFragment newInstance(int i) {
            GuideFragment fragment = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_guide, container, false);
            mIvVPGuideFrgmnt = (ImageView) rootView.findViewById(R.id.ivVPGuideFrgmnt);
            btnStart = (Button) rootView.findViewById(R.id.btn_start);//进入应用程序按钮
            btnSkip = (Button) rootView.findViewById(R.id.btn_skip);//跳过按钮
            // The adapter's count equals BG_ICON_IDS.length, so this index stays within 0 to
            // length-1 and is safe to use for the array lookup.
            int i = getArguments().getInt(ARG_SECTION_NUMBER);//获取位置
            mIvVPGuideFrgmnt.setImageResource(BG_ICON_IDS[i]);//设置图片
            btnSkip.setVisibility(View.GONE);//跳过按钮隐藏
            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // With four drawables, only i == 3 passes this test, so only the last page shows and
            // wires the start button.
            if (i == BG_ICON_IDS.length - 1) {
                //如果页面处于最后一个
                btnSkip.setVisibility(View.GONE);
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Reads the static values captured by the activity's onCreate.
                        if ("No".equals(isLogin)) {
                            bundle.putString("notiType", notiType);
                            bundle.putString("data", dataTs);
                            Common.ToNextPage(getActivity(), LoginActivity.class, bundle);
                        } else {
                            bundle.putBoolean("isShow",true);
                            Common.ToNextPage(getActivity(), MainNewActivity.class, bundle);
                        }

                        // Finishing the activity removes the guide from the back stack, so
                        // pressing back on the next screen does not return here.
                        getActivity().finish();//结束当前activity

                    }
                });
            }
            return rootView;
        }
    }
}
