/*
 * MVP contract for the home screens. Each view interface declares the callbacks that receive
 * loaded data, and each abstract presenter is bound to its view type through BasePresenter and
 * declares the loads that feed those callbacks. A presenter implementation calls its view's show
 * methods when a load completes.
 */
package com.zalravan.mft.app.home;

import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.home.model.HomeBtnInfo;
import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.model.LawyerInfo;

import java.util.List;
import java.util.Map;

public interface HomeContract {

    /**
     * Receives page results: entrustment items and consultation entries.
     */
    interface EntrustListView extends BaseView {
        void showEntrustments(List<EntrustmentInfo> entrustmentInfoList);
        void showConsults(List<ConsultInfo.DataBean> dataBean);
    }
    /**
     * Receives one consultation result and a lawyer list.
     */
    interface ConsultView extends BaseView {
        void showConsult(ConsultInfo consultInfo);
        void showLawyers(List<LawyerInfo> lawyerInfoList);
    }
    /**
     * Receives the four home sections: banner, button grid, classes and hot-spot entries.
     */
    interface HomeView extends BaseView {
        void showBanner(BannerInfo bannerInfo);
        void showHomeButtons(List<HomeBtnInfo> data);
        void showClasses(List<ClassInfo> data);
        void showHotSpots(List<HotSpotInfo.DataBean> data);
    }
    /**
     * View for the first-version lawyer home: entrustments and consultations.
     */
    interface LawyerHomeView extends EntrustListView {
    }
    /**
     * View for the first-version user home: a consultation and the lawyers.
     */
    interface UserHomeView extends ConsultView {
    }

    abstract class EntrustListPresenter extends BasePresenter<EntrustListView> {
        /**
         * The empty override means attaching a view starts no request; data arrives only after an
         * explicit load call.
         */
        @Override
        public void onAttach() {

        }
        public abstract void loadEntrustments(int pageIndex, int perPage);
        /**
         * Extends the paged load with a keyword search, a label code and integer consult and
         * service type filters.
         */
        public abstract void loadEntrustmentsByFilter(int pageIndex, int perPage, String searchKeywords, String lableCode, int consultType, int serviceType);

    }

    abstract class ConsultPresenter extends BasePresenter<ConsultView> {

        /**
         * Paged consultation load, filtered by level, keywords, label codes and service type.
         */
        public abstract void loadConsults(int pageIndex, int perPage, int level, String keywords, String labelCodes, int serviceType);

        /**
         * Same load with the filters passed as a name-to-value map.
         */
        public abstract void loadConsultsByParams(Map<String,Object> params);
    }

    abstract class HomePresenter extends BasePresenter<HomeView> {
        /**
         * As in EntrustListPresenter, attaching does nothing, so the fragment must call each load
         * itself.
         */
        @Override
        public void onAttach() {

        }

        public abstract void loadClasses(String adCode);

        public abstract void loadBanner(String adCode,int version);
        public abstract void loadHotSpots(String adCode);
        public abstract void loadHomeButtons(String locationNum, String memberType);
    }
}
