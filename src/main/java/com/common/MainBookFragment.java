package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tiexing.scenic.ui.ScenicMainActivity;
import com.weex.activity.VueCarRentalHomeActivity;
import com.weex.activity.VueCarRentalRedActivity;
import com.weex.activity.VueCooperateActivity;
import com.weex.activity.VueRedActivity;
import com.weex.activity.VueScenicMainActivity;
import com.weex.activity.VueWelfareCenterActivity;
import com.weex.fragment.VueCarRentalFragment;
import com.woyaou.R;
import com.woyaou.base.BaseWebView;
import com.woyaou.base.Event;
import com.woyaou.base.RootIntentNames;
import com.woyaou.base.TXAPP;
import com.woyaou.base.activity.BaseFragment;
import com.woyaou.bean.CashBackBean;
import com.woyaou.bean.Constants;
import com.woyaou.bean.MenuBean;
import com.woyaou.bean.Picture;
import com.woyaou.bean.TXResponse;
import com.woyaou.bean.redpacket.HbModel;
import com.woyaou.bean.redpacket.HbOrderParam;
import com.woyaou.bean.redpacket.HbUser;
import com.woyaou.config.CommConfig;
import com.woyaou.config.pref.ApplicationPreference;
import com.woyaou.mode._114.ui.user.AllRedPackagesActivity;
import com.woyaou.mode._114.ui.user.RedPackageActivity;
import com.woyaou.mode._12306.bean.SimpleTrainData;
import com.woyaou.mode._12306.ui.mvp.presenter.BookFragmentPresenter;
import com.woyaou.mode._12306.ui.mvp.view.IBookFragmentView;
import com.woyaou.mode.common.maintab.MainTabActivity;
import com.woyaou.mode.common.ucenter.askanswer.TravelManagerActivity;
import com.woyaou.util.BaseUtil;
import com.woyaou.util.Dimens;
import com.woyaou.util.FormHandleUtil;
import com.woyaou.util.UmengEventUtil;
import com.woyaou.widget.banner.BannerViewPager;
import com.woyaou.widget.customview.dialog.DialogForCarRental;
import com.woyaou.widget.customview.dialog.DialogForRed;
import com.woyaou.widget.customview.dialog.DialogForRedSelect;
import com.woyaou.widget.dialog.BottomMenuDialog;
import com.woyaou.widget.recyclerview.BaseRecyclerAdapter;
import com.woyaou.widget.recyclerview.BaseRecyclerItemClickListener;
import com.woyaou.widget.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the presenter's view (IBookFragmentView) and as the single click listener for the tab,
 * menu and red-packet controls registered in initListener; onClick tells them apart by comparing
 * the clicked view with the stored fields.
 */
public class MainBookFragment extends BaseFragment<BookFragmentPresenter> implements View.OnClickListener,IBookFragmentView {

    /**
     * Selected tab in TAB_* numbering, read by the red-packet code and by the select methods to
     * pick a slide direction. Only the select methods assign it, and always to one of the four
     * TAB_* values; it differs from currIndex, which uses screen order.
     */
    private int CURRENT_TAB = TAB_TRAIN;
    /**
     * Set by a cast in onCreate, so the fragment must be attached to a MainTabActivity or the cast
     * throws ClassCastException.
     */
    private MainTabActivity mActivity;
    /**
     * The TAB_* values order the tabs for animation direction and red-packet type codes; they are
     * not the header's on-screen order, where hotel sits third and bus fourth.
     */
    private static final int TAB_TRAIN = 0 ;
    private static final int TAB_AIR = 1 ;
    private static final int TAB_BUS = 2 ;
    private static final int TAB_HOTEL = 3 ;

    /**
     * Each call builds a new presenter bound to this fragment as its view.
     */
    @Override
    public BookFragmentPresenter getPresenter() {
        return new BookFragmentPresenter(this);
    }

    /**
     * Tab strip container; event 578 shows or hides it together with view_content.
     */
    private RelativeLayout rl_tab;

    /**
     * Set in initData to a quarter of the screen width, the width of one of the four header
     * columns.
     */
    private int cursorWidth;

    private LinearLayout ll_content;
    private LinearLayout ll_recommend;
    private LinearLayout ll_hotel1;
    private LinearLayout ll_scenic;
    private LinearLayout rl_menu;
    private ImageView iv_menu1;
    private ImageView iv_menu2;
    private ImageView iv_menu3;
    private ImageView iv_menu4;

    /**
     * Copied from the arguments in onCreate and passed to MainTrainFragment.newInstance when the
     * train tab is first shown.
     */
    private boolean resign;
    private boolean fromTravel;

    private BannerViewPager bannerView;
    /**
     * Copy of the pictures given to showAd; the banner click listener reads this field at click
     * time, so it checks the position against the current size.
     */
    private List<Picture> trainPicList = new ArrayList<>();
    /**
     * Copy of the beans given to showBanner, read by its click listener in the same way.
     */
    private List<MenuBean> bannerList = new ArrayList<>();

    private LinearLayout layoutFlight;
    private LinearLayout layoutHotel;
    private LinearLayout midLayout;
    private RecyclerView rv_hb;
    private RecyclerView rv_red;
    private RecyclerView rv_menu;
    private ImageView iv_train;
    private ImageView iv_air;
    private ImageView iv_bus;
    private ImageView iv_hotel;

    private TextView tv_train;
    private TextView tv_air;
    private TextView tv_bus;
    private TextView tv_hotel;


    private LinearLayout ll_cursor;
    private LinearLayout ll_cursor1;
    private LinearLayout ll_cursor2;
    private LinearLayout ll_cursor3;
    private LinearLayout ll_cursor4;

    private ApplicationPreference preference;

    /**
     * Selected column in screen order (train 0, air 1, hotel 2, bus 3), set by moveCursor and read
     * by the red-packet filters and showZhMenu; onClick reaches it for bus and hotel through
     * TAB_BUS+1 and TAB_HOTEL-1.
     */
    private int currIndex = 0;
    private TranslateAnimation animation;
    /**
     * menus, menusTitle and menusTitleDividers are filled in initData in the same screen order as
     * titleViews, and moveCursor reads all four lists with one index, so they must keep the same
     * length and order.
     */
    private List<TextView> menus = new ArrayList<>();
    private List<TextView> menusTitle = new ArrayList<>();
    private List<LinearLayout> menusTitleDividers = new ArrayList<>();

    private LinearLayout layout_title_air;
    private LinearLayout ly_title_air;
    private LinearLayout layout_title_train;
    private LinearLayout ly_title_train;
    private LinearLayout layout_title_bus;
    private LinearLayout ly_title_bus;
    private LinearLayout layout_title_hotel;
    private LinearLayout ly_title_hotel;
    private TextView tv_title_air;
    private TextView tv_title_train;
    private TextView tv_title_bus;
    private TextView tv_title_hotel;

    private TextView tv_air_title;
    private TextView tv_train_title;
    private TextView tv_bus_title;
    private TextView tv_hotel_title;
    private TextView tv_title1;

    private View menu_line;
    private LinearLayout ll_menu1;
    private ImageView iv_menu_left;
    private TextView tv_menu_left;
    private TextView tv_menu_right;
    private ImageView iv_menu_right;

    private LinearLayout ll_red;
    private TextView tv_red;
    private TextView tv_test;
    private LinearLayout ll_menu;
    private View view_content;

    /**
     * Set by the first selectHotel call even when layoutHotel has no layout params, so the height
     * is not tried again.
     */
    private boolean hotelInited = false;//只加载一次高度

    /**
     * Set together with cashType by the air red-packet dialog's open callback; getCashBackAmount
     * returns at once while it is false, so a login result with request 1006 only queries after
     * such an open request.
     */
    private boolean cashFlag = false;
    private int cashType;

    private boolean firstFlag = false;

    /**
     * Built by showMenu; showRedPop does nothing while this dialog is showing.
     */
    private DialogForCarRental carRentalDialog;

    private RelativeLayout rlTitle;
    /**
     * Returns the x of the center of the 1-based header column given, splitting the screen width
     * into four; the parameter hides the currIndex field. With a 1080 px screen item is 270, so
     * getWidth(1) = 270 - 135 = 135 and getWidth(4) = 1080 - 135 = 945.
     */
    private int getWidth(int currIndex) {
        int item = Dimens.screenWidth() / 4;
        return currIndex * item - item / 2;
    }

    boolean isScrollUp = false;
    
    /**
     * Sets the title bar alpha to titleHeight divided by y in float arithmetic, with y of 0 giving
     * full transparency instead of a division; with titleHeight 300 and y 600 the alpha is 0.5.
     */
    private void changeTitleViewAlpha(boolean isScrollUp, int y){
        if(y == 0) rlTitle.setAlpha(0.0f);
        else rlTitle.setAlpha(titleHeight / y); 
    }

    /**
     * The four header columns in screen order train, air, hotel, bus; moveCursor rebuilds their
     * layout params by index.
     */
    private List<LinearLayout> titleViews = new ArrayList<>();

    /**
     * Computed once in initView and used as the numerator in changeTitleViewAlpha.
     */
    private float titleHeight = 0.0f;

    public void wrapScrollView() {
    }

    private ImageView iv_tip;

    /**
     * Full lists from setHbList and setRedList; the refresh methods filter them by currIndex into
     * new lists for the adapters and leave these unchanged.
     */
    private List<HbUser> hbUserList = new ArrayList<>();
    private List<HbModel> hbModelList = new ArrayList<>();

    private HbAdapter hbAdapter;
    private RedAdapter redAdapter;

    /**
     * Icon numbers do not follow screen order: moveCursor shows iv_icon1 and ll_cursor1 for index
     * 2, iv_icon2 and ll_cursor2 for index 1, iv_icon3 and ll_cursor3 for index 0, and iv_icon4
     * and ll_cursor4 for index 3.
     */
    private ImageView iv_icon1,iv_icon2,iv_icon3,iv_icon4;

    /**
     * Stored by showMenuList and put on screen only when moveCursor next runs with index 0 or 1;
     * showMenuList does not refresh the row itself.
     */
    private List<MenuBean> trainMenuList = new ArrayList<>();
    private MenuAdapter menuAdapter;
    private List<MenuBean> airMenuList = new ArrayList<>();
    private boolean firstMenu = true;

    /**
     * The list object handed to showZhMenu, not a copy; moveCursor also reads it to decide whether
     * rl_menu is shown.
     */
    private List<MenuBean> rlMenuList = new ArrayList<>();
    private MenuBean leftMenuBean;
    private MenuBean rightMenuBean;

    private LinearLayout ll_redPackage;
    private TextView tv_redPackage;
    private LinearLayout ll_air;
    private LinearLayout ll_hotel;
    private LinearLayout ll_bus;
    private LinearLayout ll_train;
    private ImageView ivCloseRed;

    /**
     * Built on the first air popup and reused afterwards; getCashBackAmount writes amounts into
     * it.
     */
    private DialogForRedSelect redSelectDialog;

    /**
     * Stores both flags under the argument keys onCreate reads back, so the keys in the two
     * methods must stay in step.
     */
    public static MainBookFragment newInstance(boolean resign, boolean fromTravel) {
        MainBookFragment fragment = new MainBookFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_resign", resign);
        bundle.putBoolean("fromTravel", fromTravel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments before anything uses resign or fromTravel; without arguments both stay
     * false and the presenter is not given its init args.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPresenter.getInitArgs(getArguments().getBoolean("from_resign"));
            resign = getArguments().getBoolean("from_resign");
            fromTravel = getArguments().getBoolean("fromTravel");
        }
        mActivity = (MainTabActivity) getActivity();
        preference = ApplicationPreference.getInstance();
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_book;
    }


    /**
     * Looks up the views through $, gives each RecyclerView its own horizontal
     * LinearLayoutManager, fills the tab badges from preferences and places them; initListener and
     * initData dereference the fields set here.
     */
    @Override
    public void initView() {
        ll_redPackage = $(R.id.ll_redPackage);
        tv_redPackage = $(R.id.tv_redPackage);
        ivCloseRed = $(R.id.ivCloseRed);
        view_content = $(R.id.view_content);
        iv_icon1 = $(R.id.ivIcon1);
        iv_icon2 = $(R.id.ivIcon2);
        iv_icon3 = $(R.id.ivIcon3);
        iv_icon4 = $(R.id.ivIcon4);
        ll_train = $(R.id.ll_train);
        ll_air = $(R.id.ll_air);
        ll_bus = $(R.id.ll_bus);
        ll_hotel = $(R.id.ll_hotel);
        iv_train = $(R.id.iv_train);
        iv_air = $(R.id.iv_air);
        iv_bus = $(R.id.iv_bus);
        iv_hotel = $(R.id.iv_hotel);
        tv_train = $(R.id.tv_train);
        tv_air = $(R.id.tv_air);
        tv_bus = $(R.id.tv_bus);
        tv_hotel = $(R.id.tv_hotel);
        ll_cursor = $(R.id.ll_cursor);
        ll_cursor1 = $(R.id.ll_cursor1);
        ll_cursor2 = $(R.id.ll_cursor2);
        ll_cursor3 = $(R.id.ll_cursor3);
        ll_cursor4 = $(R.id.ll_cursor4);
        rl_tab = $(R.id.rl_tab);
        bannerView = $(R.id.banner_view);
        tv_test =  $(R.id.tvTest);
        ll_content = $(R.id.ll_content);
        ll_recommend = $(R.id.ll_recommend);
        ll_hotel1 = $(R.id.ll_hotel1);
        ll_scenic = $(R.id.ll_scenic);
        rl_menu = $(R.id.rl_menu);
        iv_menu1 = $(R.id.iv_menu1);
        iv_menu2 = $(R.id.iv_menu2);
        iv_menu3 = $(R.id.iv_menu3);
        iv_menu4 = $(R.id.iv_menu4);
        iv_tip = $(R.id.iv_tip);

        midLayout = $(R.id.midLayout);
        layoutFlight = $(R.id.layoutFlight);
        layoutHotel = $(R.id.layoutHotel);
        rlTitle = $(R.id.rl_title);
        layout_title_air = $(R.id.layout_title_air);
        ly_title_air = $(R.id.ly_title_air);
        layout_title_train = $(R.id.layout_title_train);
        ly_title_train = $(R.id.ly_title_train);
        layout_title_bus  = $(R.id.layout_title_bus);
        ly_title_bus = $(R.id.ly_title_bus);
        layout_title_hotel  = $(R.id.layout_title_hotel);
        ly_title_hotel  = $(R.id.ly_title_hotel);
        tv_title_air = $(R.id.tv_title_air);
        tv_title_train = $(R.id.tv_title_train);
        tv_title_bus = $(R.id.tv_title_bus);
        tv_title_hotel= $(R.id.tv_title_hotel);
        tv_train_title= $(R.id.tv_train_title);
        tv_air_title= $(R.id.tv_air_title);
        tv_bus_title= $(R.id.tv_bus_title);
        tv_hotel_title= $(R.id.tv_hotel_title);
        tv_title1= $(R.id.tv_title1);
        menu_line = $(R.id.menu_line);
        ll_menu1 = $(R.id.ll_menu1);
        iv_menu_left = $(R.id.iv_menu_left);
        tv_menu_left = $(R.id.tv_menu_left);
        tv_menu_right = $(R.id.tv_menu_right);
        iv_menu_right = $(R.id.iv_menu_right);

        ll_red = $(R.id.ll_red);
        tv_red= $(R.id.tv_red);

        // A LayoutManager can be attached to only one RecyclerView, hence three separate managers.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_hb = $(R.id.rv_hb);
        rv_hb.setLayoutManager(manager);
        rv_red = $(R.id.rv_red);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_red.setLayoutManager(manager1);
        ll_menu = $(R.id.ll_menu);
        LinearLayoutManager manager2 = new LinearLayoutManager(mActivity);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_menu = $(R.id.rv_menu);
        rv_menu.setLayoutManager(manager2);

        tv_test.setVisibility(View.GONE);

        // Each badge shows only when its stored text is non-empty; GONE also removes it from
        // layout.
        tv_train_title.setText(preference.getTrainTitleInfo());
        tv_train_title.setVisibility(TextUtils.isEmpty(preference.getTrainTitleInfo()) ? View.GONE : View.VISIBLE);
        tv_bus_title.setText(preference.getBusTitleInfo());
        tv_bus_title.setVisibility(TextUtils.isEmpty(preference.getBusTitleInfo()) ? View.GONE : View.VISIBLE);
        tv_hotel_title.setText(preference.getCarRentalTitleInfo());
        tv_hotel_title.setVisibility(TextUtils.isEmpty(preference.getCarRentalTitleInfo()) ? View.GONE : View.VISIBLE);
        // Logged in, the air badge is built from CommConfig.jpPrice instead of the stored air
        // text; visibility is tested on the price, not the built string, so an empty price hides
        // the badge even though the prefix is set.
        if (TXAPP.is114Logined){
            tv_air_title.setText("可减"+CommConfig.jpPrice);
            tv_air_title.setVisibility(TextUtils.isEmpty(CommConfig.jpPrice) ? View.GONE : View.VISIBLE);
        }else {
            tv_air_title.setText(preference.getAirTitleInfo());
            tv_air_title.setVisibility(TextUtils.isEmpty(preference.getAirTitleInfo()) ? View.GONE : View.VISIBLE);
        }



        titleViews.add(ll_train);
        titleViews.add(ll_air);
        titleViews.add(ll_hotel);
        titleViews.add(ll_bus);

        // Left margin is the column center plus 40 px, with a 3dp top margin from setMarginsTop;
        // the column numbers are 1-based screen positions, hence hotel 3 and bus 4.
        setMarginsTop(tv_train_title,getWidth(1) + 40);
        setMarginsTop(tv_air_title,getWidth(2) + 40);
        setMarginsTop(tv_hotel_title,getWidth(3) + 40);
        setMarginsTop(tv_bus_title,getWidth(4) + 40);

        titleHeight = Dimens.dp2px(173 - Dimens.getStatusHeight());


    }

    /**
     * Sets the left margin, with top, right and bottom at 0, and requests layout; a view whose
     * params are not MarginLayoutParams is left unchanged.
     */
    private static void setMargins (View v, int l) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, (int) Dimens.dp2px(0), 0, 0);
            v.requestLayout();
        }
    }

    /**
     * Same as setMargins except the top margin is 3dp; right and bottom are reset to 0.
     */
    private static void setMarginsTop (View v, int l) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, (int) Dimens.dp2px(3), 0, 0);
            v.requestLayout();
        }
    }

    /**
     * Routes all clicks to onClick; a view registered here needs a matching branch there, or its
     * clicks do nothing.
     */
    @Override
    public void initListener() {
        ll_train.setOnClickListener(this);
        ll_redPackage.setOnClickListener(this);
        ll_air.setOnClickListener(this);
        ivCloseRed.setOnClickListener(this);

        ll_bus.setOnClickListener(this);
        ll_hotel.setOnClickListener(this);

        layout_title_air.setOnClickListener(this);
        layout_title_train.setOnClickListener(this);
        layout_title_bus.setOnClickListener(this);
        layout_title_hotel.setOnClickListener(this);

        tv_test.setOnClickListener(this);

        tv_red.setOnClickListener(this);

        tv_menu_left.setOnClickListener(this);
        tv_menu_right.setOnClickListener(this);

        ll_content.setOnClickListener(this);
        ll_recommend.setOnClickListener(this);
        ll_hotel1.setOnClickListener(this);
        ll_scenic.setOnClickListener(this);
        iv_menu1.setOnClickListener(this);
        iv_menu2.setOnClickListener(this);
        iv_menu3.setOnClickListener(this);
        iv_menu4.setOnClickListener(this);
    }

    /**
     * Fills the three header lists before selectHotel and moveCursor(2), which read them, so the
     * screen opens on the hotel tab with the hotel column highlighted; the presenter queries and
     * queryRed follow.
     */
    @Override
    public void initData() {
        blurImg(BitmapFactory.decodeResource(getResources(), R.drawable.home_banner));//默认图片
        mPresenter.setInitData(mActivity, true);
        cursorWidth = Dimens.screenWidth() / 4;
        menus.add(tv_train);
        menus.add(tv_air);
        menus.add(tv_hotel);
        menus.add(tv_bus);
        menusTitle.add(tv_title_train);
        menusTitle.add(tv_title_air);
        menusTitle.add(tv_title_hotel);
        menusTitle.add(tv_title_bus);
        menusTitleDividers.add(ly_title_train);
        menusTitleDividers.add(ly_title_air);
        menusTitleDividers.add(ly_title_hotel);
        menusTitleDividers.add(ly_title_bus);
        // selectHotel runs while CURRENT_TAB still holds its initial TAB_TRAIN, so 0 > 3 is false
        // and the left animations are used.
        selectHotel();
        moveCursor(2);
        mPresenter.queryZhMenuList();
        mPresenter.queryMenuList();
        mPresenter.queryBannerList();
        queryRed();

        mPresenter.queryTrainMenuList();
        mPresenter.queryAirMenuList();

    }

    /**
     * Tab branches convert to screen order for moveCursor (bus TAB_BUS+1 = 3, hotel TAB_HOTEL-1 =
     * 2) and then call the select method; tapping the current tab returns early, so no transaction
     * or restyle runs.
     */
    @Override
    public void onClick(View v) {
        if (v == ll_air || v == layout_title_air) {
            if (CURRENT_TAB == TAB_AIR) {
                wrapScrollView();
                return;
            }
            moveCursor(TAB_AIR);
            selectAir();
        } else if (v == ll_train || v == layout_title_train) {
            if (CURRENT_TAB == TAB_TRAIN) {
                wrapScrollView();
                return;
            }
            moveCursor(TAB_TRAIN);
            selectTrain();
        } else if (v == ll_bus || v == layout_title_bus) {
            if (CURRENT_TAB == TAB_BUS) {
                wrapScrollView();
                return;
            }
            moveCursor(TAB_BUS+1);
            selectBus();
        } else if ( v == ll_hotel || v == layout_title_hotel) {
            if (CURRENT_TAB == TAB_HOTEL) {
                wrapScrollView();
                return;
            }
            moveCursor(TAB_HOTEL-1);
            selectHotel();
        } else if (v == tv_test) {

            BottomMenuDialog dialog = new BottomMenuDialog(mActivity);
            dialog.show();

        }else if (v == ivCloseRed){
            // dealRedTitle skips its per-tab text lookup while this static flag is set, so text
            // and text1 keep their previous values.
            CommConfig.gnRedClose = true;
            ll_redPackage.setVisibility(View.GONE);
        }else if (v == ll_redPackage){
            //去红包
            if (TXAPP.is114Logined){
                Intent intent = new Intent(mActivity, AllRedPackagesActivity.class);
                // Product type codes by tab: air 4, train 2, bus 6, hotel 16, with 1 in the else
                // branch; AllRedPackage, RedPackage and the red dialog's jump callback use the
                // same table.
                String type = "16";
                if (CURRENT_TAB == TAB_AIR){
                    type = "4";
                }else if (CURRENT_TAB == TAB_TRAIN){
                    type = "2";
                }else if (CURRENT_TAB == TAB_BUS){
                    type = "6";
                }else if (CURRENT_TAB == TAB_HOTEL){
                    type = "16";
                }else {
                    type = "1";
                }
                intent.putExtra("type",type);
                startActivity(intent);
            }else {
                // Logged out, the same type code goes to RedPackageActivity instead.
                Intent intent = new Intent(mActivity,RedPackageActivity.class);
                String type = "16";
                if (CURRENT_TAB == TAB_AIR){
                    type = "4";
                }else if (CURRENT_TAB == TAB_TRAIN){
                    type = "2";
                }else if (CURRENT_TAB == TAB_BUS){
                    type = "6";
                }else if (CURRENT_TAB == TAB_HOTEL){
                    type = "16";
                }else {
                    type = "1";
                }
                intent.putExtra("type",type);
                startActivity(intent);
            }

        }else if (v == tv_red){
            Intent intent = new Intent(mActivity,VueRedActivity.class);
            startActivity(intent);
        }else if (v == tv_menu_left && leftMenuBean != null){
            // The left and right beans come from the last two entries in showMenuList. They stay
            // null until the air list arrives, and a tap before that does nothing.
            onMenuClick(leftMenuBean);
        }else if (v == tv_menu_right && rightMenuBean != null){
            onMenuClick(rightMenuBean);
        }
        else if (v == ll_content){
            // the content card takes the click without navigating
        }else if (v == ll_recommend || v == ll_hotel1 || v == ll_scenic){
            Intent intent = new Intent(mActivity, VueScenicMainActivity.class);
            startActivity(intent);
        }else if (v == iv_menu1){
            // Each image slot maps to the same index in rlMenuList, filled by showZhMenu. A slot
            // past the list size does nothing.
            onMenuClick(rlMenuList.get(0));
        }else if (v == iv_menu2 && rlMenuList.size() > 1){
            onMenuClick(rlMenuList.get(1));
        }else if (v == iv_menu3 && rlMenuList.size() > 2){
            onMenuClick(rlMenuList.get(2));
        }else if (v == iv_menu4 && rlMenuList.size() > 3){
            onMenuClick(rlMenuList.get(3));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    Intent intent1 = new Intent(mActivity, AllRedPackagesActivity.class);
                    startActivity(intent1);
                    break;
                case 1002:
                    Intent intent2 = new Intent(mActivity, VueWelfareCenterActivity.class);
                    startActivity(intent2);
                    break;
                case 1003:
                    Intent intent3 = new Intent(mActivity, VueWelfareCenterActivity.class);
                    intent3.putExtra("sign",true);
                    startActivity(intent3);
                    break;
                case 1005:
                    Intent intent5 = new Intent(mActivity, VueCarRentalRedActivity.class);
                    startActivity(intent5);
                    break;
                case 1006://登录成功
                    getCashBackAmount();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Event codes: 548 carries a Bitmap for blurImg, 563 refreshes the red-packet texts and the
     * air badge, and 578 carries a Boolean that shows or hides view_content and rl_tab together.
     */
    @Override
    protected void onEvent(Event event) {
        super.onEvent(event);
        if (event.what == 548) {
            Bitmap bitmap = (Bitmap) event.data;
            if (bitmap != null) {
                blurImg(bitmap);
            }
        }
        else if (event.what == 563){
            dealRedTitle();
            // Logged in, the air badge is left as onResume and initView set it from
            // CommConfig.jpPrice.
            if (!TXAPP.is114Logined){
                tv_air_title.setText(preference.getAirTitleInfo());
                tv_air_title.setVisibility(TextUtils.isEmpty(preference.getAirTitleInfo()) ? View.GONE : View.VISIBLE);
            }
        }else if (event.what == 578){
            // The cast unboxes event.data, so it must be a non-null Boolean or this line throws.
            if ((boolean)event.data){
                view_content.setVisibility(View.VISIBLE);
                rl_tab.setVisibility(View.VISIBLE);
            }else {
                view_content.setVisibility(View.GONE);
                rl_tab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Red-packet texts shared by dealRedTitle and the delayed popup; the timer callback reads
     * text1 when it fires, not when it was scheduled, and only text1 reaches showRedPop.
     */
    String text = "";
    String text1 = "";
    /**
     * Picks the current tab's red-packet text and price, from CommConfig fields when logged in and
     * from a "text;price" string when logged out, hides ll_redPackage in both branches, then asks
     * showRedPop for a popup. When gnRedClose is set or no value is found, text and text1 keep
     * whatever an earlier call left.
     */
    private void dealRedTitle(){
        if (TXAPP.is114Logined){
            if (!CommConfig.gnRedClose){
                if (CURRENT_TAB == TAB_AIR){
                    text = CommConfig.jpText;
                    text1 = CommConfig.jpPrice2;
                }else if (CURRENT_TAB == TAB_TRAIN){
                    text = CommConfig.trainText;
                    text1 = CommConfig.trainPrice;
                }else if (CURRENT_TAB == TAB_BUS){
                    text = CommConfig.busText;
                    text1 = CommConfig.busPrice;
                }else if (CURRENT_TAB == TAB_HOTEL){
                    text = CommConfig.zcText2;
                    text1 = CommConfig.zcPrice2;
                }

            }
            ll_redPackage.setVisibility(View.GONE);
        }else {
            if (!CommConfig.gnRedClose){
                String redPackageInfo = "";
                if (CURRENT_TAB == TAB_AIR){
                    redPackageInfo = CommConfig.redPackageInfo;
                }else if (CURRENT_TAB == TAB_TRAIN){
                    redPackageInfo = CommConfig.redPackageInfo_train;
                }else if (CURRENT_TAB == TAB_BUS){
                    redPackageInfo = CommConfig.redPackageInfo_car;
                }else if (CURRENT_TAB == TAB_HOTEL){
                    redPackageInfo = CommConfig.redPackageInfo_carrental;
                }

                // Example: "New user;5" gives text "New user" and text1 "5", and showRedPop later
                // uses "5元"; a string without a semicolon gives one part and leaves both fields
                // unchanged.
                if (!BaseUtil.isEmpty(redPackageInfo)){
                    String[] split = redPackageInfo.split(";");
                    if (split.length > 1){

                        text = split[0];
                        text1 = split[1];
                    }
                }
            }
            ll_redPackage.setVisibility(View.GONE);
        }

        //首次弹窗延迟两秒
        if (!firstFlag){
            firstFlag = true;
            // The timer runs on the io scheduler and delivers on the main thread, where showRedPop
            // builds dialogs; its onError does nothing.
            Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            showRedPop(text1);
                        }
                    });
        }else {
            showRedPop(text1);
        }

    }

    /**
     * Compares today's date string with the one saved for the current tab and saves it before any
     * dialog or request runs, so a failed or empty request still uses up that tab's day. A pending
     * updatePop, notiPop or menuPop flag blocks the popup instead.
     */
    private void showRedPop(String text2){
        //取系统日期去比对
        String flagStr = LocalDate.now().toString();
        if (!(CommConfig.updatePop) && !(CommConfig.notiPop) && !CommConfig.menuPop){

            // While the car rental dialog from showMenu is visible nothing happens here, and
            // neither the saved dates nor the pop flags change.
            if ((carRentalDialog == null || !carRentalDialog.isShowing())) {
                // The air tab also needs the air or train fx flag; the other tabs need only a date
                // different from the saved one.
                if ((((CURRENT_TAB == TAB_AIR) && !flagStr.equals(ApplicationPreference.getInstance().getAirRed()) && (CommConfig.air_fx_map.getFlag() || CommConfig.train_fx_map.getFlag())))
                        || ((CURRENT_TAB == TAB_TRAIN) && !flagStr.equals(ApplicationPreference.getInstance().getTrainRed()))
                        || ((CURRENT_TAB == TAB_BUS) && !flagStr.equals(ApplicationPreference.getInstance().getBusRed()))
                        || ((CURRENT_TAB == TAB_HOTEL) && !flagStr.equals(ApplicationPreference.getInstance().getCarRentalRedStr()))){

                    if (CURRENT_TAB == TAB_AIR){
                        ApplicationPreference.getInstance().setAirRed(flagStr);
                    }
                    if (CURRENT_TAB == TAB_TRAIN){
                        ApplicationPreference.getInstance().setTrainRed(flagStr);
                    }
                    if (CURRENT_TAB == TAB_BUS){
                        ApplicationPreference.getInstance().setBusRed(flagStr);
                    }
                    if (CURRENT_TAB == TAB_HOTEL){
                        ApplicationPreference.getInstance().setCarRentalRedStr(flagStr);
                    }

                    // Air uses the select dialog built once; the other tabs fetch a packet list
                    // and show it in redDialog, through the service that matches the login state.
                    if (CURRENT_TAB == TAB_AIR){
                        if (redSelectDialog == null){
                            redSelectDialog = new DialogForRedSelect(getActivity(), new DialogForRedSelect.CallBack() {
                                @Override
                                public void open(int type) {

                                    // cashType and cashFlag are kept so the cash-back query can
                                    // run now, or after the login started below returns to
                                    // onActivityResult with request 1006.
                                    cashType = type;
                                    cashFlag = true;
                                    if (TXAPP.is114Logined){
                                        getCashBackAmount();
                                    }else {

                                        Intent intent = getActivityIntent("com.weex.activity.Vue114LoginActivity");
                                        startActivityForResult(intent,1006);
                                    }

                                }

                                @Override
                                public void jump(int type) {
                                    // Type 1 switches to train and type 2 to air. A repeat tap
                                    // does nothing.
                                    if (type == 1){
                                        if (CURRENT_TAB == TAB_TRAIN){
                                            return;
                                        }
                                        moveCursor(TAB_TRAIN);
                                        selectTrain();
                                    }else if (type == 2){
                                        if (CURRENT_TAB == TAB_AIR){
                                            return;
                                        }
                                        moveCursor(TAB_AIR);
                                        selectAir();
                                    }
                                }
                            });
                        }
                        if (!redSelectDialog.isShowing()){
                            redSelectDialog.show();
                        }

                    }else {
                        if (TXAPP.is114Logined){
                            // text2 is the price from dealRedTitle, suffixed with 元 for the
                            // dialog's price field.
                            AllRedPackage(text2 + "元");
                        }else {
                            RedPackage(text2 + "元");
                        }
                    }

                }
            }

        }else {
            // Clears only the first set flag in update, noti, menu order, so with two flags set
            // the next two calls are used up before a popup can show.
            if (CommConfig.updatePop){
                CommConfig.updatePop = false;
            }else if (CommConfig.notiPop){
                CommConfig.notiPop = false;
            }else if (CommConfig.menuPop){
                CommConfig.menuPop = false;
            }
        }
    }

    /**
     * Returns unless an open request set cashFlag; on a reply with content it passes cashType, the
     * amount and the shortened deadline to redSelectDialog if it exists, and onError does nothing.
     */
    private void getCashBackAmount(){

        if (!cashFlag){
            cashFlag = false;
            return;
        }
        queryCashBackAmount(cashType).subscribe(new Subscriber<TXResponse<CashBackBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TXResponse<CashBackBean> cashBackBeanTXResponse) {
                    //获取结果
                if (BaseUtil.hasContent(cashBackBeanTXResponse)) {

                    CashBackBean content = cashBackBeanTXResponse.getContent();
                    // substring(5) keeps everything after the first five characters and throws if
                    // the string is shorter than five.
                    String deadlineDate = content.getDeadline_date().substring(5);
                    if (redSelectDialog != null){
                        redSelectDialog.setMoney(cashType,content.getAmount(),deadlineDate);
                    }
                }
            }
        });
    }


    /**
     * Defers the form post into a map step, so nothing is sent until subscribe, the post runs on
     * the io scheduler and the result is observed on the main thread; the type goes as a decimal
     * string in the field named type.
     */
    private Observable<TXResponse<CashBackBean>> queryCashBackAmount(final int type) {
        return Observable.just("")
                .map(new Func1<String, TXResponse<CashBackBean>>() {

                    @Override
                    public TXResponse<CashBackBean> call(String s) {
                        TreeMap<String,String> map = new TreeMap<>();
                        map.put("type",type +"");
                        return FormHandleUtil.submitForm("/ucenter/info/redPacket_queryCashBackAmount.services",
                                map,
                                new TypeToken<TXResponse<CashBackBean>>() {}.getType());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Shared by AllRedPackage and RedPackage: whichever runs first builds it, and both only update
     * its data after that. Its jump callback reads CURRENT_TAB and the login state at tap time,
     * not when the dialog was built.
     */
    private DialogForRed redDialog;

    /**
     * Logged-in path: fetches the user's available packets for the current tab's type code and,
     * when at least one comes back, fills redDialog with the tab name, the given price and the
     * first two packets.
     */
    private void AllRedPackage(final String price){

        String type = "";
        if (CURRENT_TAB == TAB_AIR){
            type = "4";
        }else if (CURRENT_TAB == TAB_TRAIN){
            type = "2";
        }else if (CURRENT_TAB == TAB_BUS){
            type = "6";
        }else if (CURRENT_TAB == TAB_HOTEL){
            type = "16";
        }else {
            type = "1";
        }

        getAllRedPackage(type).subscribe(new Subscriber<TXResponse<List<HbUser>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TXResponse<List<HbUser>> txResponse) {
                // Both a response with content and a non-empty list are needed; otherwise no
                // dialog appears and nothing else changes.
                if (BaseUtil.hasContent(txResponse)) {

                    List<HbUser> content = txResponse.getContent();
                    if (!BaseUtil.isListEmpty(content)){
                        if (redDialog == null){
                            redDialog = new DialogForRed(getActivity(), new DialogForRed.CallBack() {
                                @Override
                                public void jump() {
                                    String type1 = "";
                                    if (CURRENT_TAB == TAB_AIR){
                                        type1 = "4";
                                    }else if (CURRENT_TAB == TAB_TRAIN){
                                        type1 = "2";
                                    }else if (CURRENT_TAB == TAB_BUS){
                                        type1 = "6";
                                    }else if (CURRENT_TAB == TAB_HOTEL){
                                        type1 = "16";
                                    }else {
                                        type1 = "1";
                                    }
                                    if (TXAPP.is114Logined){
                                        Intent intent = new Intent(mActivity, AllRedPackagesActivity.class);
                                        intent.putExtra("type",type1);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(mActivity,RedPackageActivity.class);
                                        intent.putExtra("type",type1);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        // Tab display names keyed to CURRENT_TAB; the empty fallback pairs with
                        // the else branch of the type table.
                        String type1 = CURRENT_TAB == TAB_AIR ? "机票" : (
                                CURRENT_TAB == TAB_TRAIN ? "火车票" : (
                                        CURRENT_TAB == TAB_BUS ? "汽车票" : (
                                                CURRENT_TAB == TAB_HOTEL ? "租车" : "") ));

                        TreeMap<String,String> map = new TreeMap<>();

                        map.put("price",price);
                        map.put("name",type1);

                        map.put("price1",content.get(0).getCut_price());
                        map.put("name1",content.get(0).getHb_name());

                        // With a single packet, price2 and name2 are empty strings, not missing
                        // keys.
                        map.put("price2",content.size() > 1 ? content.get(1).getCut_price() : "");
                        map.put("name2",content.size() > 1 ? content.get(1).getHb_name() : "");
                        redDialog.setData(map);
                        if (!redDialog.isShowing()){
                            redDialog.show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Posts the type as product_type inside a JSON orderData field, leaving product_type unset
     * when the type is empty; the Gson output is parsed into a JsonElement and serialized again,
     * so orderData holds Gson's text form of that tree.
     */
    private Observable<TXResponse<List<HbUser>>> getAllRedPackage(final String type) {
        return Observable.just("")
                .map(new Func1<String, TXResponse<List<HbUser>>>() {

                    @Override
                    public TXResponse<List<HbUser>> call(final String s) {

                        HbOrderParam param = new HbOrderParam();
                        if (!TextUtils.isEmpty(type)){
                            param.setProduct_type(type);
                        }
                        Gson gson = new Gson();
                        String jsonParam = gson.toJson(param);
                        JsonElement je = new JsonParser().parse(jsonParam);
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("orderData", gson.toJson(je));

                        return FormHandleUtil.submitForm("/ucenter/info/redPacket_queryAvailableRedPacketList.services",
                                map,
                                new TypeToken<TXResponse<List<HbUser>>>() {}.getType());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Logged-out counterpart of AllRedPackage that fetches packet models instead of user packets;
     * the cut prices become text by concatenation with an empty string.
     */
    private void RedPackage(final String price){
        String type = "";
        if (CURRENT_TAB == TAB_AIR){
            type = "4";
        }else if (CURRENT_TAB == TAB_TRAIN){
            type = "2";
        }else if (CURRENT_TAB == TAB_BUS){
            type = "6";
        }else if (CURRENT_TAB == TAB_HOTEL){
            type = "16";
        }else {
            type = "1";
        }

        getRedPackage(type).subscribe(new Subscriber<TXResponse<List<HbModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TXResponse<List<HbModel>> txResponse) {
                if (BaseUtil.hasContent(txResponse)) {

                    List<HbModel> content = txResponse.getContent();
                    if (!BaseUtil.isListEmpty(content)){
                        if (redDialog == null){
                            redDialog = new DialogForRed(getActivity(), new DialogForRed.CallBack() {
                                @Override
                                public void jump() {
                                    String type1 = "";
                                    if (CURRENT_TAB == TAB_AIR){
                                        type1 = "4";
                                    }else if (CURRENT_TAB == TAB_TRAIN){
                                        type1 = "2";
                                    }else if (CURRENT_TAB == TAB_BUS){
                                        type1 = "6";
                                    }else if (CURRENT_TAB == TAB_HOTEL){
                                        type1 = "16";
                                    }else {
                                        type1 = "1";
                                    }
                                    if (TXAPP.is114Logined){
                                        Intent intent = new Intent(mActivity, AllRedPackagesActivity.class);
                                        intent.putExtra("type",type1);
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(mActivity,RedPackageActivity.class);
                                        intent.putExtra("type",type1);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                        String type1 = CURRENT_TAB == TAB_AIR ? "机票" : (
                                CURRENT_TAB == TAB_TRAIN ? "火车票" : (
                                        CURRENT_TAB == TAB_BUS ? "汽车票" : (
                                                CURRENT_TAB == TAB_HOTEL ? "租车" : "") ));

                        TreeMap<String,String> map = new TreeMap<>();

                        map.put("price",price);
                        map.put("name",type1);

                        map.put("price1","" + content.get(0).getCut_price());
                        map.put("name1",content.get(0).getHb_name());

                        map.put("price2",content.size() > 1 ? ("" + content.get(1).getCut_price()) : "");
                        map.put("name2",content.size() > 1 ? content.get(1).getHb_name() : "");
                        redDialog.setData(map);
                        if (!redDialog.isShowing()){
                            redDialog.show();
                        }

                    }
                }
            }
        });
    }
    /**
     * An empty type code is sent as 1, so the type field is always present.
     */
    private Observable<TXResponse<List<HbModel>>> getRedPackage(final String type) {
        return Observable.just("")
                .map(new Func1<String, TXResponse<List<HbModel>>>() {

                    @Override
                    public TXResponse<List<HbModel>> call(String s) {
                        TreeMap<String, String> map = new TreeMap<>();
                        String type1 = TextUtils.isEmpty(type) ? "1" : type;
                        map.put("type", type1);
                        return FormHandleUtil.submitForm("/ucenter/info/redPacket_queryNewerRedPacketModel.services",
                                map,

                                new TypeToken<TXResponse<List<HbModel>>>() {
                                }.getType());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows layoutFlight, creating and adding MainTxFlightFragment on first use, then hides every
     * created child and shows the air one in one transaction, and tells MainTabActivity the tab
     * type and red-packet key.
     */
    public void selectAir() {
        layoutHotel.setVisibility(View.GONE);
        layoutFlight.setVisibility(View.VISIBLE);
        midLayout.setVisibility(View.GONE);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The slide direction depends on CURRENT_TAB as it is on entry, the tab being left. Each
        // select method sets CURRENT_TAB at its end.
        if (CURRENT_TAB > TAB_AIR) {
            ft.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        } else {
            ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        }
        if (mainFlightFragment == null) {
            mainFlightFragment = new MainTxFlightFragment();
            ft.add(R.id.layoutFlight, mainFlightFragment);
        }
        // Hide then show in the same transaction leaves only the target visible, including a
        // fragment added just above.
        hideAllFragment(ft);
        ft.show(mainFlightFragment).commit();
        CURRENT_TAB = TAB_AIR;
        // getActivity returns null when the fragment is detached, so this cast and the calls after
        // it need an attached fragment.
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setType("toAir");
        mainTabActivity.setRedPackage("jp");
        wrapScrollView();
    }

    /**
     * Train and bus share midLayout, so hiding the other children in the transaction is what keeps
     * only one visible there; the train fragment gets the resign and fromTravel flags, and the
     * host is also asked to show its train tip.
     */
    public void selectTrain() {
        hideAllState();
        layoutHotel.setVisibility(View.GONE);
        layoutFlight.setVisibility(View.GONE);
        midLayout.setVisibility(View.VISIBLE);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (CURRENT_TAB > TAB_TRAIN) {
            ft.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        } else {
            ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        }
        if (mainTrainFragment == null) {
            mainTrainFragment = MainTrainFragment.newInstance(resign, fromTravel);
            ft.add(R.id.midLayout, mainTrainFragment);
        }
        hideAllFragment(ft);
        ft.show(mainTrainFragment).commit();
        CURRENT_TAB = TAB_TRAIN;
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setType("toTrain");
        mainTabActivity.setRedPackage("train");
        mainTabActivity.showTrainTip();
        wrapScrollView();
    }

    private MainTrainFragment mainTrainFragment;

    /**
     * Same flow as selectTrain in midLayout; the slide test compares TAB_* values, not screen
     * positions, so coming from hotel the test 3 > 2 picks right_in and right_out.
     */
    public void selectBus() {
        hideAllState();
        layoutHotel.setVisibility(View.GONE);
        layoutFlight.setVisibility(View.GONE);
        midLayout.setVisibility(View.VISIBLE);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (CURRENT_TAB > TAB_BUS) {
            ft.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        } else {
            ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        }
        if (mainBusFragment == null) {
            mainBusFragment = new MainBusFragment();
            ft.add(R.id.midLayout, mainBusFragment);
        }
        hideAllFragment(ft);
        ft.show(mainBusFragment).commit();
        CURRENT_TAB = TAB_BUS;
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setType("toBus");
        mainTabActivity.setRedPackage("bus");
        wrapScrollView();
    }

    /**
     * Shows VueCarRentalFragment in layoutHotel and, on the first call only, sets that container's
     * height from the screen height.
     */
    public void selectHotel() {
        hideAllState();
        layoutHotel.setVisibility(View.VISIBLE);
        layoutFlight.setVisibility(View.GONE);
        midLayout.setVisibility(View.GONE);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (CURRENT_TAB > TAB_HOTEL) {
            ft.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        } else {
            ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        }
        if (mainCarRentalFragment == null) {
            mainCarRentalFragment = new VueCarRentalFragment();
            ft.add(R.id.layoutHotel, mainCarRentalFragment);
        }
        hideAllFragment(ft);
        ft.show(mainCarRentalFragment).commit();
        CURRENT_TAB = TAB_HOTEL;
        MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
        mainTabActivity.setType("toHotel");
        mainTabActivity.setRedPackage("hotel");
        wrapScrollView();

        if (!hotelInited){
            // The cast requires layoutHotel to sit in a LinearLayout; other params types throw
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutHotel.getLayoutParams();
            // 按屏幕高度设置layoutHotel的高度
            if (layoutParams != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Screens taller than 1000 px get 685dp and others 585dp: a 1920 px tall display
                // gets dp2px(685), a 960 px one dp2px(585).
                float height = displayMetrics.heightPixels > 1000 ? 685 : 585;
                layoutParams.height = (int) Dimens.dp2px(height);
                layoutHotel.setLayoutParams(layoutParams);
            }

            hotelInited = true;
        }

    }

    private VueCarRentalFragment mainCarRentalFragment;

    private MainTxFlightFragment mainFlightFragment;

    /**
     * Children are created lazily, so only those already made are hidden; the caller shows its
     * target after this in the same transaction.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        if (mainCarRentalFragment != null) {
            ft.hide(mainCarRentalFragment);
        }
        if (mainFlightFragment != null) {
            ft.hide(mainFlightFragment);
        }
        if (mainTrainFragment != null) {
            ft.hide(mainTrainFragment);
        }
        if (mainBusFragment != null) {
            ft.hide(mainBusFragment);
        }
    }

    private MainBusFragment mainBusFragment;

    private void hideAllState() {

    }


    /**
     * Restyles the header for a screen-order index (0 train, 1 air, 2 hotel, 3 bus) and swaps the
     * menu and red-packet rows to match; it changes neither CURRENT_TAB nor the child fragment, so
     * callers pair it with a select method.
     */
    public void moveCursor(int item) {
        for (int i = 0; i < menus.size(); i++) {
            TextView textView = menus.get(i);
            TextView textViewTitle = menusTitle.get(i);
            LinearLayout tvDivider = menusTitleDividers.get(i);
            if (textView != null) {
                textView.setTextColor(getColorRes(i == item ? R.color.text_blue : R.color.text_black_new));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == item ? 18 : 14);
                textView.getPaint().setFakeBoldText(i == item);
                // Left padding is -10 for column 2 whether or not it is selected; the selected
                // column also gets -13 top padding.
                textView.setPadding(i == 2 ? -10 : 0,i == item ? -13 : 0,0,0);
            }
            if (textViewTitle != null) {
                textViewTitle.setTextColor(getColorRes(i == item ? R.color.white : R.color.text_gray_new));
                textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == item ? 15 : 13);
                textViewTitle.getPaint().setFakeBoldText(i == item);
            }
            if (tvDivider != null){
                // INVISIBLE keeps the divider's space in layout, unlike GONE.
                tvDivider.setVisibility(i == item ? View.VISIBLE : View.INVISIBLE);
            }
            // With a width of 0, the weight sets the size, and the selected column gets 1.3
            // against 1.
            titleViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, i == item ? 1.3f : 1f));


        }


        iv_icon1.setVisibility(item == 2 ? View.VISIBLE : View.INVISIBLE);
        iv_icon1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 2 ? 1.3f : 1f));
        ll_cursor1.setVisibility(item == 2 ? View.VISIBLE : View.INVISIBLE);
        ll_cursor1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 2 ? 1.3f : 1f));

        iv_icon2.setVisibility(item == 1 ? View.VISIBLE : View.INVISIBLE);
        iv_icon2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 1 ? 1.3f : 1f));
        ll_cursor2.setVisibility(item == 1 ? View.VISIBLE : View.INVISIBLE);
        ll_cursor2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 1 ? 1.3f : 1f));

        iv_icon3.setVisibility(item == 0 ? View.VISIBLE : View.INVISIBLE);
        iv_icon3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 0 ? 1.3f : 1f));
        ll_cursor3.setVisibility(item == 0 ? View.VISIBLE : View.INVISIBLE);
        ll_cursor3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 0 ? 1.3f : 1f));

        iv_icon4.setVisibility(item == 3 ? View.VISIBLE : View.INVISIBLE);
        iv_icon4.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 3 ? 1.3f : 1f));
        ll_cursor4.setVisibility(item == 3 ? View.VISIBLE : View.INVISIBLE);
        ll_cursor4.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, item == 3 ? 1.3f : 1f));

        // currIndex is set before the refresh calls below because refreshHbList and refreshRedList
        // filter by it.
        currIndex = item;
        // Only the train and air columns have menu rows; the others pass an empty list, which
        // hides ll_menu.
        if (item == 0){
            refreshMenuList(trainMenuList);
        }else if (item == 1){
            refreshMenuList(airMenuList);
        }else {
            refreshMenuList(new ArrayList<MenuBean>());
        }

        // The left and right buttons built by showMenuList appear on the air column only.
        menu_line.setVisibility(item == 1 ? View.VISIBLE : View.GONE);
        ll_menu1.setVisibility(item == 1 ? View.VISIBLE : View.GONE);

        if (item == 2) {
            ll_content.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_10_4));
        }else if (item == 3){
            ll_content.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_10_5));

        } else {
            ll_content.setBackground(getResources().getDrawable(R.drawable.bg_white_corner_10));
        }

        tv_hotel.setText(item == 2 ? "免押租车" : "租车");

        // Same rule as in showZhMenu: the image menu needs a non-hotel column and a non-empty
        // list.
        rl_menu.setVisibility((item != 2 && !BaseUtil.isListEmpty(rlMenuList)) ? View.VISIBLE : View.GONE);
        ll_recommend.setVisibility(item != 2 ? View.VISIBLE : View.GONE);

        iv_tip.setVisibility(item == 2 ? View.GONE : View.VISIBLE);


        // Refilters whichever list matches the login state; setHbList and setRedList are what
        // switch which RecyclerView is visible.
        if (TXAPP.is114Logined){
            refreshHbList();
        }else {
            refreshRedList();
        }
    }

    @Override
    public void hideUnDoneOrder() {
    }

    /**
     * 选择菜单跳转
     * @param menu
     */
    private void onMenuClick(MenuBean menu) {

        // Routes a menu path three ways: alipays links open through ACTION_VIEW, paths starting
        // with com name an activity class, and anything else opens in BaseWebView with the menu
        // name as title; an empty or null path does nothing.
        String url = menu.getPath();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (menu.getPath().startsWith("alipays")) {//支付宝跳转
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getPath()));
            startActivity(intent);

        }else if(menu.getPath().startsWith("com")){//页面跳转

            Intent intent = new Intent();
            // setClassName with a Context uses that context's package, so the class must belong to
            // this app, and an unknown class makes startActivity throw ActivityNotFoundException.
            intent.setClassName(mActivity,menu.getPath());
            startActivity(intent);

        }else {
            Intent intent = new Intent(mActivity, BaseWebView.class);
            intent.putExtra("url", menu.getPath());
            intent.putExtra("title", menu.getName());
            intent.putExtra("fromActivity", "ad");
            startActivity(intent);
        }

    }

    @Override
    public void hidePublicNotice() {

    }

    @Override
    public void showGrabingBadge(boolean show) {
    }

    @Override
    public void showRedPoint() {
    }

    @Override
    public void showUnDoneOrder(int size, SimpleTrainData listBean) {
    }

    /**
     * Restarts banner scrolling and rebuilds the air badge with the same rule as initView, so it
     * follows the current login state and jpPrice.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (bannerView != null) {
            bannerView.resume();
        }

        if (TXAPP.is114Logined){
            tv_air_title.setText("可减"+CommConfig.jpPrice);
            tv_air_title.setVisibility(TextUtils.isEmpty(CommConfig.jpPrice) ? View.GONE : View.VISIBLE);
        }else {
            tv_air_title.setText(preference.getAirTitleInfo());
            tv_air_title.setVisibility(TextUtils.isEmpty(preference.getAirTitleInfo()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hiding or showing a fragment does not call onPause or onResume, so banner scrolling is
     * paused and resumed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        dealBanner(hidden);

    }


    /**
     * 轮播图初始化及事件监听设置
     *
     * @param pictures   数据
     */
    @Override
    public void showAd(final List<Picture> pictures) {
        // Copies the pictures into trainPicList and binds them to the banner. A click follows
        // picRedirectUrl when set, with the same three routes as onMenuClick, and otherwise the
        // numeric code in picRedirectUrl114.
        trainPicList.clear();
        for (Picture item : pictures) {
            trainPicList.add(item);
        }

        bannerView.setWheel(true);
        bannerView.setData(trainPicList, new BannerViewPager.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The analytics event is logged for every click, including positions that lead
                // nowhere.
                UmengEventUtil.onEvent("click_main_query");

                if (position == -1 || position >= trainPicList.size()) {//不可跳转

                } else {
                    Picture picture = trainPicList.get(position);
                    if (picture != null) {
                        String picRedirectUrl = picture.getPicRedirectUrl();
                        String picRedirectUrl114 = picture.getPicRedirectUrl114();

                        // picRedirectUrl wins whenever it is non-empty and the code is read only
                        // when it is empty; codes outside 0 to 10 navigate nowhere.
                        if (!TextUtils.isEmpty(picRedirectUrl)) {
                            if (picRedirectUrl.startsWith("alipays")) {//支付宝跳转
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picRedirectUrl));
                                startActivity(intent);

                            } else if(picRedirectUrl.startsWith("com")){//页面跳转

                                Intent intent = new Intent();
                                intent.setClassName(mActivity,picRedirectUrl);

                                startActivity(intent);

                            } else{
                                Intent intent = new Intent(mActivity, BaseWebView.class);
                                intent.putExtra("picBean",picture);
                                intent.putExtra("url", picRedirectUrl);
                                intent.putExtra("title", picture.getPicName());
                                intent.putExtra("fromActivity", "ad");
                                startActivity(intent);
                            }
                        }else if(!TextUtils.isEmpty(picRedirectUrl114)) {//114的跳转

                            //0:首页 1:火车票 2:机票  3:汽车票 4:酒店  5:租车  6:景点
                            if ("0".equals(picRedirectUrl114)){
                                // Code 0 returns to the main screen with CLEAR_TOP; the tab extra
                                // depends on Constants.FLAVOR (101 air, 102 train) and is left out
                                // for any other flavor.
                                Intent intent = getActivityIntent(RootIntentNames.MAIN);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("toHome",true);
                                intent.putExtra("txTrainProduct",Constants.isTxTrain());
                                if (Constants.FLAVOR == 101){
                                    intent.putExtra("type","toAir");
                                }else if(Constants.FLAVOR == 102){
                                    intent.putExtra("type","toTrain");
                                }
                                startActivity(intent);
                            } else if ("1".equals(picRedirectUrl114)) {
                                Intent intent =  getActivityIntent(RootIntentNames.MAIN);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("toHome",true);
                                intent.putExtra("txTrainProduct",Constants.isTxTrain());
                                intent.putExtra("type","toTrain");
                                startActivity(intent);
                            } else if ("2".equals(picRedirectUrl114)) {
                                //机票
                                if (Constants.isTxTrain()){
                                    Intent intent =  getActivityIntent("com.woyaou.mode.common.maintab.AirMainActivity");
                                    startActivity(intent);
                                }else {
                                    Intent intent =  getActivityIntent(RootIntentNames.MAIN);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("toHome",true);
                                    intent.putExtra("txTrainProduct",Constants.isTxTrain());
                                    intent.putExtra("type","toAir");
                                    startActivity(intent);
                                }
                            }else if ("3".equals(picRedirectUrl114)) {
                                if (Constants.isTxTrain()){
                                    Intent intent =  getActivityIntent("com.woyaou.mode.common.BusMainActivity");
                                    startActivity(intent);
                                }else {
                                    Intent intent =  getActivityIntent(RootIntentNames.MAIN);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("toHome",true);
                                    intent.putExtra("txTrainProduct",Constants.isTxTrain());
                                    intent.putExtra("type","toBus");
                                    startActivity(intent);
                                }
                            }else if ("4".equals(picRedirectUrl114)) {
                                //酒店
                                Intent intent =  getActivityIntent("com.tiexing.hotel.ui.HotelMainActivity");
                                // The hotel extras are added only when isTxTrain is true; the same
                                // activity opens either way.
                                if (Constants.isTxTrain()) {
                                    intent.putExtra("toHome", true);
                                    intent.putExtra("type", "toHotel");
                                    intent.putExtra("txTrainProduct", true);
                                }
                                startActivity(intent);
                            }else if ("5".equals(picRedirectUrl114)) {
                                //租车
                                Intent intent =  getActivityIntent("com.weex.activity.VueCarMainActivity");
                                startActivity(intent);

                            }else if ("6".equals(picRedirectUrl114)) {
                                //景点
                                Intent intent = new Intent(mActivity, ScenicMainActivity.class);
                                startActivity(intent);
                            }else if ("7".equals(picRedirectUrl114)) {
                                //合作
                                Intent intent = new Intent(mActivity, VueCooperateActivity.class);
                                startActivity(intent);
                            }else if ("8".equals(picRedirectUrl114)) {
                                //我的红包
                                if (TXAPP.is114Logined){
                                    Intent intent = new Intent(mActivity, AllRedPackagesActivity.class);
                                    startActivity(intent);
                                }else {
                                    // Logged out, code 8 opens the login screen with plain
                                    // startActivity, so no result comes back to onActivityResult.
                                    Intent intent =  getActivityIntent("com.weex.activity.Vue114LoginActivity");
                                    startActivity(intent);
                                }
                            }else if ("9".equals(picRedirectUrl114)) {
                                Intent intent = new Intent(mActivity, TravelManagerActivity.class);
                                startActivity(intent);
                            }else if ("10".equals(picRedirectUrl114)) {
                                //首页 租车（baner选租车）
                                Intent intent = new Intent(mActivity, VueCarRentalHomeActivity.class);
                                startActivity(intent);
                            }
                        }

                    }
                }
            }
        }, "main");
    }

    /**
     * 租车弹窗菜单
     *
     * @param mbean
     */
    @Override
    public void showMenu(MenuBean mbean) {
        // Marks the car rental red flag before showing, then builds a new dialog on each call and
        // keeps it in carRentalDialog, which showRedPop checks; the dialog's jump runs onMenuClick
        // on the same bean.
        ApplicationPreference.getInstance().setCarRentalRed(true);

        carRentalDialog = new DialogForCarRental(getActivity(), mbean, new DialogForCarRental.CallBack() {
            @Override
            public void jump() {
                onMenuClick(mbean);
            }
        });

        if (!carRentalDialog.isShowing()) {
            carRentalDialog.show();
        }

    }

    @Override
    public void showZhMenu(List<MenuBean> mbeans) {
        // Keeps the given list itself as rlMenuList, so the iv_menu clicks read it, and loads up
        // to four head images with Glide.
        rlMenuList = mbeans;

        // currIndex 2 is the hotel column, where the image menu stays hidden.
        rl_menu.setVisibility((currIndex != 2 && !BaseUtil.isListEmpty(mbeans)) ? View.VISIBLE : View.GONE);

        // Image slots past the list size keep whatever image they already had.
        if (mbeans.size() > 0){
            Glide.with(mActivity).load(mbeans.get(0).getHead_url()).into(iv_menu1);
        }
        if (mbeans.size() > 1){
            Glide.with(mActivity).load(mbeans.get(1).getHead_url()).into(iv_menu2);
        }
        if (mbeans.size() > 2){
            Glide.with(mActivity).load(mbeans.get(2).getHead_url()).into(iv_menu3);
        }
        if (mbeans.size() > 3){
            Glide.with(mActivity).load(mbeans.get(3).getHead_url()).into(iv_menu4);
        }

    }

    @Override
    public void showBanner(List<MenuBean> mbeans) {
        // Same copy-then-bind steps as showAd, but through setData1 and with clicks routed through
        // onMenuClick.
        bannerList.clear();
        for (MenuBean item : mbeans) {
            bannerList.add(item);
        }

        bannerView.setWheel(true);
        bannerView.setData1(bannerList, new BannerViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UmengEventUtil.onEvent("click_main_query");
                if (position == -1 || position >= bannerList.size()) {//不可跳转
                } else {
                    onMenuClick(bannerList.get(position));
                }
            }
        }, "main");
    }

    /**
     * Picks the presenter query by login state: queryAllRedPackage when logged in, otherwise
     * queryRedPackage with type "1".
     */
    public void queryRed(){
        if (TXAPP.is114Logined){
            mPresenter.queryAllRedPackage();
        }else {
            mPresenter.queryRedPackage("1");
        }
    }

    /**
     * Logged-in list: shows rv_hb, hides rv_red, stores the full list and filters it for the
     * current column.
     */
    @Override
    public void setHbList(List<HbUser> list) {
        rv_hb.setVisibility(View.VISIBLE);
        rv_red.setVisibility(View.GONE);
        hbUserList = list;
        refreshHbList();
    }

    /**
     * Keeps entries whose product_type contains the codes for the current column: a2a or a3a on
     * train (0), a4a or a5a on air (1), a6a on bus (3); a7a entries pass on every column, and the
     * hotel column (2) gets only those. On air, a type with a5a passes and one with only a2a does
     * not.
     */
    private void refreshHbList() {

        List<HbUser> list = new ArrayList<>();
        for (HbUser hbUser : hbUserList) {
            String product_type = hbUser.getProduct_type();
            // currIndex is screen order, so bus is 3 here, not TAB_BUS.
            if ( ((currIndex == 0) &&  (product_type.contains("a2a") || product_type.contains("a3a")))
                    || ((currIndex == 1) && (product_type.contains("a4a") || product_type.contains("a5a")) )
                    || ((currIndex == 3) && product_type.contains("a6a") )
                    || (product_type.contains("a7a")) ) {
                list.add(hbUser);
            }
        }

        // ll_red hides when no entry matches the current column, even if the full list has
        // entries.
        ll_red.setVisibility(BaseUtil.isListEmpty(list) ? View.GONE : View.VISIBLE);

        // The adapter is built on the first call; later calls only swap its items.
        if (hbAdapter == null) {
            hbAdapter = new HbAdapter(mActivity, R.layout.item_red_zh, list);
            rv_hb.setAdapter(hbAdapter);
            hbAdapter.setHasRefreshView(false);
        } else {
            hbAdapter.notifyItems(list);
        }

    }

    /**
     * Logged-out counterpart of setHbList, for HbModel entries in rv_red.
     */
    @Override
    public void setRedList(List<HbModel> list) {
        rv_hb.setVisibility(View.GONE);
        rv_red.setVisibility(View.VISIBLE);
        hbModelList = list;
        refreshRedList();
    }

    /**
     * Same product_type filter as refreshHbList; the two must change together so both login states
     * show the same packets per column.
     */
    private void refreshRedList() {

        List<HbModel> list = new ArrayList<>();
        for (HbModel hbModel : hbModelList) {
            String product_type = hbModel.getProduct_type();
            if ( ((currIndex == 0) &&  (product_type.contains("a2a") || product_type.contains("a3a")))
                    || ((currIndex == 1) && (product_type.contains("a4a") || product_type.contains("a5a")) )
                    || ((currIndex == 3) && product_type.contains("a6a") )
                    || (product_type.contains("a7a")) ) {
                list.add(hbModel);
            }
        }
        ll_red.setVisibility(BaseUtil.isListEmpty(list) ? View.GONE : View.VISIBLE);
        if (redAdapter == null) {
            redAdapter = new RedAdapter(mActivity, R.layout.item_red_zh, list);
            rv_red.setAdapter(redAdapter);
            redAdapter.setHasRefreshView(false);
        } else {
            redAdapter.notifyItems(list);
        }

    }

    /**
     * Type "train" stores the list whole; any other type is taken as the air list, whose last two
     * entries become the left and right buttons and the rest the scrolling menu. Six entries give
     * airMenuList entries 0 to 3, left entry 4 and right entry 5; fewer than two entries make the
     * index calls throw.
     */
    @Override
    public void showMenuList(List<MenuBean> mbeans,String type) {
        if ("train".equals(type)){
            trainMenuList = mbeans;
        }else {
            // subList returns a view backed by mbeans, not a copy; with exactly two entries it is
            // empty and the air menu row hides.
            airMenuList = mbeans.subList(0,mbeans.size()-2);
            Glide.with(mActivity).load(mbeans.get(mbeans.size()-2).getHead_url()).into(iv_menu_left);
            Glide.with(mActivity).load(mbeans.get(mbeans.size()-1).getHead_url()).into(iv_menu_right);
            leftMenuBean = mbeans.get(mbeans.size()-2);
            rightMenuBean = mbeans.get(mbeans.size()-1);
            tv_menu_left.setText(mbeans.get(mbeans.size()-2).getName());
            tv_menu_right.setText(mbeans.get(mbeans.size()-1).getName());
        }
    }

    /**
     * The first call builds the adapter with its click listener and list, and later calls only
     * replace items; in the start-up shown that first call comes from moveCursor(2) in initData
     * with an empty list.
     */
    private void refreshMenuList(List<MenuBean> list) {

        ll_menu.setVisibility(BaseUtil.isListEmpty(list) ? View.GONE : View.VISIBLE);

        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter(mActivity, R.layout.item_menu_zh ,list);
            rv_menu.setAdapter(menuAdapter);
            menuAdapter.setHasRefreshView(false);
            menuAdapter.setOnItemClickListener(new BaseRecyclerItemClickListener<MenuBean>() {
                @Override
                public void onItemClick(MenuBean data) {
                    onMenuClick(data);
                }
            });

        } else {
            menuAdapter.notifyItems(list);
        }

    }

    /**
     * Pauses the banner when hidden and resumes it when shown, and does nothing when bannerView is
     * null.
     */
    private void dealBanner(boolean isHide) {
        if (bannerView != null) {
            if (isHide){
                bannerView.pause();
            }else {
                bannerView.resume();
            }
        }
    }

    private void blurImg(Bitmap bitmap) {
    }

    /**
     * Renders one logged-in red packet into item_red_zh: the cut price, turned into a string and
     * formatted by BaseUtil.changePrice, and the packet name.
     */
    class HbAdapter extends BaseRecyclerAdapter<HbUser> {

        public HbAdapter(Context context, int layoutId, List<HbUser> datas) {
            super(context, layoutId, datas);
        }
        @Override
        public void convert(ViewHolder h, HbUser bean) {

            h.setText(R.id.tv_price, BaseUtil.changePrice(bean.getCut_price() + ""));

            h.setText(R.id.tv_name, bean.getHb_name());

        }
    }

    /**
     * Same item layout and fields as HbAdapter, for the logged-out HbModel entries.
     */
    class RedAdapter extends BaseRecyclerAdapter<HbModel> {
        public RedAdapter(Context context, int layoutId, List<HbModel> datas) {
            super(context, layoutId, datas);
        }
        @Override
        public void convert(ViewHolder h, HbModel bean) {

            h.setText(R.id.tv_price, BaseUtil.changePrice(bean.getCut_price() + ""));

            h.setText(R.id.tv_name, bean.getHb_name());

        }
    }


    /**
     * Binds the head image through Glide using the fragment's activity, then the name and title2
     * text.
     */
    class MenuAdapter extends BaseRecyclerAdapter<MenuBean> {

        public MenuAdapter(Context context, int layoutId, List<MenuBean> datas) {
            super(context, layoutId, datas);
        }
        @Override
        public void convert(ViewHolder h, MenuBean bean) {
            ImageView imageView = (ImageView) h.getView(R.id.iv_menu);

            Glide.with(mActivity).load(bean.getHead_url()).into(imageView);

            h.setText(R.id.tv_menu1,bean.getName());

            h.setText(R.id.tv_menu2,bean.getTitle2());

        }
    }

}
