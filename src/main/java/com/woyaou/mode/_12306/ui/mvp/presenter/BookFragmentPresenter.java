/*
 * Loads the home screen's server data: ads, menus of several kinds, and red-packet lists. Each
 * public method names a path, a one-entry form and a Gson type, then hands a callback to query.
 * query runs FormHandleUtil.submitForm on an IO thread and passes non-null content to the view on
 * the main thread. Failures reach no callback at all, so the view keeps what it already shows.
 * getInitArgs only stores the resign flag.
 */
package com.woyaou.mode._12306.ui.mvp.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.woyaou.bean.MenuBean;
import com.woyaou.bean.Picture;
import com.woyaou.bean.TXResponse;
import com.woyaou.bean.redpacket.HbModel;
import com.woyaou.bean.redpacket.HbUser;
import com.woyaou.mode._12306.ui.mvp.view.IBookFragmentView;
import com.woyaou.util.BaseUtil;
import com.woyaou.util.FormHandleUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BookFragmentPresenter {

    /**
     * Every menu request posts to this one path and differs only in the "kind" form value.
     */
    private static final String MENU_PATH = "/common/menu_queryMenuList.services";

    private final IBookFragmentView mView;
    private boolean resign;

    public BookFragmentPresenter(IBookFragmentView view) {
        mView = view;
    }

    public void getInitArgs(boolean resign) {
        this.resign = resign;
    }

    /**
     * 加载首页广告图
     */
    public void setInitData(Activity activity, boolean refresh) {
        this.<List<Picture>>query("/common/ad_queryAdList.services", form("page", "main"),
                new TypeToken<TXResponse<List<Picture>>>() {}.getType(), new Action1<List<Picture>>() {
                    @Override
                    public void call(List<Picture> pictures) {
                        // content is non-null here but may be an empty list; showAd must handle
                        // that.
                        mView.showAd(pictures);
                    }
                });
    }

    /** 侧边菜单 */
    public void queryZhMenuList() {
        queryMenus("zh", new Action1<List<MenuBean>>() {
            @Override
            public void call(List<MenuBean> list) {
                // A null or empty list is ignored, so any side menu already shown stays in place.
                if (!BaseUtil.isListEmpty(list)) {
                    mView.showZhMenu(list);
                }
            }
        });
    }

    /** 租车弹窗菜单 */
    public void queryMenuList() {
        queryMenus("carRental", new Action1<List<MenuBean>>() {
            @Override
            public void call(List<MenuBean> list) {
                if (!BaseUtil.isListEmpty(list)) {
                    // Only the first entry of the carRental list reaches the dialog; the others
                    // are dropped.
                    mView.showMenu(list.get(0));
                }
            }
        });
    }

    /** 轮播菜单：有内容时才替换广告图 */
    public void queryBannerList() {
        queryMenus("banner", new Action1<List<MenuBean>>() {
            @Override
            public void call(List<MenuBean> list) {
                if (!BaseUtil.isListEmpty(list)) {
                    mView.showBanner(list);
                }
            }
        });
    }

    public void queryTrainMenuList() {
        queryMenus("train", new Action1<List<MenuBean>>() {
            @Override
            public void call(List<MenuBean> list) {
                // Unlike the other menus, the train list goes to the view even when empty.
                mView.showMenuList(list, "train");
            }
        });
    }

    /** 机票菜单：最后两项是左右按钮，至少要两项 */
    public void queryAirMenuList() {
        queryMenus("air", new Action1<List<MenuBean>>() {
            @Override
            public void call(List<MenuBean> list) {
                // query has already rejected null content, so size() is safe; a one-item list
                // shows nothing.
                if (list.size() >= 2) {
                    mView.showMenuList(list, "air");
                }
            }
        });
    }

    /** 已登录：全部可用红包 */
    public void queryAllRedPackage() {
        // The form sends the literal string "{}" as orderData.
        this.<List<HbUser>>query("/ucenter/info/redPacket_queryAvailableRedPacketList.services", form("orderData", "{}"),
                new TypeToken<TXResponse<List<HbUser>>>() {}.getType(), new Action1<List<HbUser>>() {
                    @Override
                    public void call(List<HbUser> list) {
                        mView.setHbList(list);
                    }
                });
    }

    /** 未登录：新人红包模板 */
    public void queryRedPackage(String type) {
        // The caller's type string goes unchanged into the "type" form field.
        this.<List<HbModel>>query("/ucenter/info/redPacket_queryNewerRedPacketModel.services", form("type", type),
                new TypeToken<TXResponse<List<HbModel>>>() {}.getType(), new Action1<List<HbModel>>() {
                    @Override
                    public void call(List<HbModel> list) {
                        mView.setRedList(list);
                    }
                });
    }

    private void queryMenus(String kind, Action1<List<MenuBean>> action) {
        query(MENU_PATH, form("kind", kind), new TypeToken<TXResponse<List<MenuBean>>>() {}.getType(), action);
    }

    /**
     * A TreeMap keeps keys sorted, so the encoded form body always lists fields in the same order.
     */
    private static TreeMap<String, String> form(String key, String value) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 在io线程提交表单，有内容时在主线程交给action；出错不处理
     */
    private <T> void query(final String path, final TreeMap<String, String> map, final Type type,
                           final Action1<T> action) {
        // just("") emits one dummy value only to start the chain. subscribeOn(io) moves the
        // blocking map step off the main thread, and observeOn then returns onNext to it.
        Observable.just("")
                .map(new Func1<String, TXResponse<T>>() {
                    @Override
                    public TXResponse<T> call(String s) {
                        // T is unchecked: the Type passed in must describe TXResponse of the same
                        // T that the action expects, or the action meets a ClassCastException.
                        return FormHandleUtil.submitForm(path, map, type);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TXResponse<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(TXResponse<T> response) {
                        // Gson returns null for an empty body, and the server may omit content;
                        // either way the action is skipped.
                        if (BaseUtil.hasContent(response)) {
                            action.call(response.getContent());
                        }
                    }
                });
    }
}
