/*
 * Calls the device search, village search and device list data sources as their presenters do,
 * against a local backend, and checks their answers and saved histories. setUp repeats the app's
 * start-up order: database, preferences, user repository, server configs, then Retrofit. It then
 * switches to the local server and logs in, so every later call carries a valid token. The http
 * and keyWords helpers turn callback results into return values by running the main looper with
 * Await.until until the result arrives.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.CFConfig;
import com.ralmenix.community.factory.CFTestRunner;
import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.HoriTokenOperator;
import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.request.LoginRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.data.source.device.DeviceSource;
import com.ralmenix.community.factory.business.data.source.device.SearchSource;
import com.ralmenix.quick.component.LifecycleActivity;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.ObservableTransformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The search (J10), village (J17) and device list (J8) data sources, called as their presenters
 * call them, against the backend stand-in on 127.0.0.1.
 */
@RunWith(CFTestRunner.class)
public class BackendDataSourcesTest {

    private BackendServer server;
    private BoxStore store;
    private LifecycleActivity life;

    @Before
    public void setUp() throws Exception {
        // the network part of CFApp.onCreate
        server = BackendServer.start(0, 0, 0);
        DataBaseHelper.getInstance().init(RuntimeEnvironment.getApplication());
        SharedPreferencesHelper.getInstance().init(RuntimeEnvironment.getApplication());
        store = DataBaseHelper.getInstance().getBoxStore();
        // The repository must be initialised before the token operator below is built on it; the
        // token is stored there later.
        UserRepository.getInstance().init(store.boxFor(User.class));
        Box<ServerConfig> configs = store.boxFor(ServerConfig.class);
        ServerVersionManager.getInstance().init(configs);
        CFConfig.getInstance().init(configs);
        // Retrofit is set up last, after the configs and user repository it is given.
        RetrofitManager.getInstance().init(CFConfig.getInstance(), new HoriTokenOperator(UserRepository.getInstance()));
        // The activity only provides the lifecycle composer that the data sources and the version
        // switch attach to their requests.
        life = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        // J3/J4: the server's configs, then the token of J5's login
        boolean[] loaded = {false};
        // Loads the backend's configs; the data sources' base URLs come from them, so nothing else
        // may run before onSuccess.
        ServerVersionManager.getInstance().switchToCustomeVersion("127.0.0.1", "" + server.port(),
                new ServerVersionManager.VersionSwitcherCallback() {
                    @Override
                    public void onSuccess() {
                        loaded[0] = true;
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public ObservableTransformer getCommonApiComposer() {
                        return life.composeHttpDestory();
                    }
                });
        Await.until(() -> loaded[0]);
        LoginRequest login = new LoginRequest();
        login.userAccount = "installer";
        login.userPwd = "123456";
        // A blocking login straight through the API; the token saved in the repository is what the
        // token operator sends on later calls.
        UserRepository.getInstance().setToken(api(UserApiService.class).login(RequestModel.create(login)).blockingFirst().token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchFindsByKeywordAndKeepsTheKeywordHistory() {
        SearchSource source = new SearchSource(life, api(DevicesApiService.class));
        // SearchActivity.search(): one page of 100000 rows with only the keyword set, then the keyword is saved
        DoorTerminalInfoRsp rsp = http(source::queryDoorTerminalInfo, new DoorTerminalInfoRequest("10002", "", "", "", "", 100000, 1));
        assertEquals(1, rsp.getList().size());
        assertEquals("10002", rsp.getList().get(0).getCallNumber());
        keyWords(s -> source.saveKeyWord("10002", s));
        keyWords(s -> source.saveKeyWord("阳光", s));
        // The empty keyword adds nothing to the history.
        keyWords(s -> source.saveKeyWord("", s));
        // After saving "10002", "阳光", "" and "10002" again, the history holds the two distinct
        // non-empty keywords once each.
        assertEquals("[10002, 阳光]", keyWords(s -> source.saveKeyWord("10002", s)).toString());
        // The cached list read back must match what the last save returned.
        assertEquals("[10002, 阳光]", keyWords(source::getCacheKeyWords).toString());
        assertTrue(keyWords(source::deleteAllHistoryKeyWords).isEmpty());
        assertTrue(keyWords(source::getCacheKeyWords).isEmpty());
    }

    @Test
    public void villageSearchFindsByNameAndShowsTheHistoryLive() {
        VillageSelectDataSource source = new VillageSelectDataSource(store.boxFor(VillageSearchHistory.class), life,
                api(LocationApiService.class));
        List<String> shown = new ArrayList<>();
        // VillageSelectPresenter.start: the history stays subscribed and is redrawn on every change
        source.loadSearchHistoryFromDB(new LocalResultSubscriber<List<VillageSearchHistory>>() {
            @Override
            public void onSuccess(List<VillageSearchHistory> list) {
                List<String> texts = new ArrayList<>();
                for (VillageSearchHistory h : list) {
                    texts.add(h.searchText);
                }
                shown.add(texts.toString());
            }
        });
        // The first emission is the empty history, before anything has been added.
        Await.until(() -> shown.contains("[]"));
        // VillageSelectPresenter.search(key): the key goes to the history, then the first page is asked for
        source.addSearchHistoryToDB("阳光");
        // The search for the key returns two villages, each with the key in its area name.
        SearchVillageResultRsp rsp = http((key, s) -> source.search(key, false, s), "阳光");
        assertEquals(2, rsp.getList().size());
        for (SearchVillageResultRsp.ListBean village : rsp.getList()) {
            assertTrue(village.getAreaName().contains("阳光"));
        }
        source.addSearchHistoryToDB("明月");
        source.addSearchHistoryToDB("阳光");
        // Adding "阳光", "明月" and then "阳光" again gives "[阳光, 明月]": newest first, and a repeated key
        // moves to the front instead of being added twice.
        Await.until(() -> shown.get(shown.size() - 1).equals("[阳光, 明月]"));
        source.cleanSearchHistory();
        // Clearing the history must push a new, empty emission to the live subscriber.
        Await.until(() -> shown.get(shown.size() - 1).equals("[]"));
    }

    @Test
    public void deviceListPagesAndFilters() {
        DeviceSource source = new DeviceSource(life, api(DevicesApiService.class));
        // DeviceFragment: the filters are the codes of the lists the source hands over, "" is 全部
        List<TerminalStatus> statuses = http((account, s) -> source.queryTerminalStatus(account, s), "installer");
        // The source returns six statuses; one of their codes is used as a filter below.
        assertEquals(6, statuses.size());
        // Page size 4, page 1; the same request object is reused for page 2.
        DoorTerminalInfoRequest rq = new DoorTerminalInfoRequest("", "", "", "", "", 4, 1);
        DoorTerminalInfoRsp first = http(source::queryDoorTerminalInfo, rq);
        rq.setPageNum(2);
        DoorTerminalInfoRsp second = http(source::queryDoorTerminalInfo, rq);
        Set<String> ids = new HashSet<>();
        for (DoorTerminalInfoRsp.DoorTerminalInfo row : first.getList()) {
            ids.add(row.getId());
        }
        for (DoorTerminalInfoRsp.DoorTerminalInfo row : second.getList()) {
            ids.add(row.getId());
        }
        assertEquals(4, first.getList().size());
        // The set of IDs from both pages must equal the total count, so the two pages cover every
        // row with no duplicates.
        assertEquals(first.getTotalCount(), ids.size());
        // The second page holds the rest after the first four rows: for example a total of 7 gives
        // 3 rows.
        assertEquals(first.getTotalCount() - 4, second.getList().size());

        // The status filter is the code of the second status as a string, matching how each row
        // reports its status.
        rq = new DoorTerminalInfoRequest("", "" + statuses.get(1).getCode(), "", "", "", 20, 1);
        DoorTerminalInfoRsp filtered = http(source::queryDoorTerminalInfo, rq);
        assertFalse(filtered.getList().isEmpty());
        for (DoorTerminalInfoRsp.DoorTerminalInfo row : filtered.getList()) {
            assertEquals("" + statuses.get(1).getCode(), row.getTerminalStatus());
        }
        // The filtered total must be below the unfiltered total, so the filter actually dropped
        // rows.
        assertTrue(filtered.getTotalCount() < first.getTotalCount());
    }

    private <T> T api(Class<T> service) {
        // Built from Retrofit's current instance, so it uses the configs loaded in setUp.
        return RetrofitManager.getInstance().getRetrofit().create(service);
    }

    /**
     * Calls a data source method with an HttpResultSubscriber and waits for its answer.
     */
    private static <A, T> T http(BiConsumer<A, HttpResultSubscriber<T>> call, A arg) {
        // Atomic references because the answer can be set from another thread while Await polls on
        // the test thread.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.accept(arg, new HttpResultSubscriber<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        // Waits for either outcome, so a failure ends the wait too instead of running into the
        // timeout.
        Await.until(() -> result.get() != null || error.get() != null);
        // Comparing the error with null makes a failed call show the throwable in the failure
        // message.
        assertEquals(null, error.get());
        return result.get();
    }

    /**
     * Same pattern as http for the keyword history calls, which answer through a
     * LocalResultSubscriber and have no error path.
     */
    private static List<String> keyWords(java.util.function.Consumer<LocalResultSubscriber<List<String>>> call) {
        AtomicReference<List<String>> result = new AtomicReference<>();
        call.accept(new LocalResultSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                result.set(list);
            }
        });
        Await.until(() -> result.get() != null);
        return result.get();
    }
}
