/*
 * Lists the screen callbacks the home presenter drives; BookFragmentPresenter calls them on the
 * main thread once content arrives.
 */
package com.woyaou.mode._12306.ui.mvp.view;

import com.woyaou.bean.MenuBean;
import com.woyaou.bean.Picture;
import com.woyaou.bean.redpacket.HbModel;
import com.woyaou.bean.redpacket.HbUser;
import com.woyaou.mode._12306.bean.SimpleTrainData;

import java.util.List;

public interface IBookFragmentView {

    void showAd(List<Picture> pictures);

    void showMenu(MenuBean mbean);

    void showZhMenu(List<MenuBean> mbeans);

    void showBanner(List<MenuBean> mbeans);

    void setHbList(List<HbUser> list);

    void setRedList(List<HbModel> list);

    /**
     * type is "train" or "air" in the presenter's calls; the air list holds at least two items.
     */
    void showMenuList(List<MenuBean> mbeans, String type);

    void hideUnDoneOrder();

    void hidePublicNotice();

    void showGrabingBadge(boolean show);

    void showRedPoint();

    void showUnDoneOrder(int size, SimpleTrainData listBean);
}
