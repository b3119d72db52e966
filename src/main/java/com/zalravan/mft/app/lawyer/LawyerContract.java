/*
 * Declares the view and presenter contracts for the lawyer screens. Each presenter extends
 * BasePresenter typed to its view, whose show methods receive banners, lawyer pages, consults or
 * entrustments fetched by the concrete presenter. Every presenter here gives onAttach an empty
 * body, so nothing loads until a caller invokes a load method.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Context;

import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.LawyerData;

import java.util.List;
import java.util.Map;

public interface LawyerContract {

    interface HomeView extends BaseView {
        void showBanners(List<BannerInfo.DataBean> banners);

        void showLoadError();

        //显示委托信息
        void showEntrustments(List<EntrustmentInfo> entrustmentInfos);
    }

    abstract class HomePresenter extends BasePresenter<HomeView> {
        /**
         * Empty on purpose for this contract: attaching the view starts no request.
         */
        @Override
        public void onAttach() {

        }

        /**
         * load home page banner
         */
        public abstract void loadBanners(int type);

        /**
         * load lawyer list
         */
        public abstract void loadLawyers(Context context, int loadIndex, int currentIndex, String areaCode, String tagTitle, int type, int cardType);

    }

    interface LawyerListView extends BaseView {

        /**
         * LawyerListPresenterImpl calls this when a banner or consult load fails, and when a
         * lawyer page other than the first fails.
         */
        void showLoadError();


        void showBanners(List<BannerInfo.DataBean> banners);


        /**
         * Receives the whole LawyerData response for one page, as LawyerListPresenterImpl forwards
         * it unchanged.
         */
        void showLawyers(LawyerData data);

        void showConsults(ConsultInfo consultInfo);

        /**
         * Called by LawyerListPresenterImpl only when the lawyer request for page 1 fails.
         */
        void showNetworkError();
    }

    /**
     * The user view of the lawyer tab is served by the lawyer-list presenter.
     */
    interface UserLoginView extends LawyerListView {
    }

    interface LawyerLoginView extends BaseView {
        void showBanners(List<BannerInfo.DataBean> banners);

        void showNetworkError();

        void onEntrustmentsLoaded(List<EntrustmentInfo> entrustments);
    }

    abstract class LawyerLoginPresenter extends BasePresenter<LawyerLoginView> {
        /**
         * Empty body, so this presenter also waits for explicit load calls after attaching.
         */
        @Override
        public void onAttach() {

        }

        public abstract void loadBanners(int type);

        public abstract void loadEntrustments(Context context, int pageIndex, int pageSize, String localCode,
                                              String name, int state, int sortType);
    }

    abstract class LawyerListPresenter extends BasePresenter<LawyerListView> {
        /**
         * Empty body; banners, lawyers and consults each load only when their method is called.
         */
        @Override
        public void onAttach() {

        }

        /**
         * load  banner
         */
        public abstract void loadBanners(int type);

        /**
         * load lawyer data
         */
        public abstract void loadLawyers(int type, int page, int pagesize, String proviceCode, String cityCode, int cardType, String score);


        /**
         * load consults
         */
        public abstract void loadConsults(Map<String, Object> parms);
    }
}
