/*
 * Calls ApiRequest's static methods directly, without screens, against a fresh stub server started
 * before each test and stopped after it. Setup points NetWorkConstant's hosts at the server, binds
 * SPUtils to this test's application and replaces Rx's Android main-thread scheduler with a
 * trampoline. The session stored by signIn lives in SPUtils, where the request code reads the
 * token and its expiry. The expiry tests overwrite those stored values to force a refresh or a
 * failure before the work-target call.
 */
package com.calbero.agency.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.net.TokenOutTimeException;
import com.calbero.agency.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import agencystub.AgencyStubServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ApiRequest against the stand-in agency server (stubs/server): login, token refresh, expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestTest {

    private AgencyStubServer server;

    @Before
    public void setUp() throws Exception {
        server = new AgencyStubServer().start();
        NetWorkConstant.PORT_URL = server.portUrl();
        NetWorkConstant.GET_VIRTUAL_HOST = server.baseUrl();
        NetWorkConstant.UPLOAD_IMG_HOST = server.baseUrl();
        NetWorkConstant.OUTLINE = server.outlineUrl();
        NetWorkConstant.GET_SEQ_HOST = server.seqUrl();
        SPUtils.init(RuntimeEnvironment.getApplication());
        // Work observed on the main thread then runs at once on the calling thread instead of
        // waiting on the looper, so blockingFirst can return; tearDown resets the handler for
        // later tests.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        server.stop();
    }

    private ApiResponse<LoginResultDTO> login(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", "zhangsan");
        map.put("password", password);
        // blockingFirst waits for the first emission and rethrows a failure as an unchecked
        // exception, which the stale-token test inspects for its cause.
        return ApiRequest.login(map).blockingFirst();
    }

    /** Stores the session as LoginPresenter does. */
    private String signIn() {
        ApiResponse<LoginResultDTO> r = login("123456");
        SPUtils.setString(SPUtils.USERNAME, "zhangsan");
        SPUtils.setString(SPUtils.TOKEN, r.getToken());
        // The response gives the expiry in milliseconds, but TOKEN_EXPDATE is kept in seconds:
        // 1700000000000 ms is stored as 1700000000.
        SPUtils.setLong(SPUtils.TOKEN_EXPDATE, r.getTokenExpDate() / 1000);
        return r.getToken();
    }

    private WorkTargetDTO targets() {
        Map<String, String> map = new HashMap<>();
        map.put("reqType", "targetList");
        map.put("type", "week");
        return ApiRequest.getWorkTarget(map).blockingFirst();
    }

    @Test
    public void loginChecksThePassword() {
        ApiResponse<LoginResultDTO> wrong = login("654321");
        assertFalse(wrong.isSuccess());
        // A wrong password still yields a normal response, with isSuccess false and code "0", so
        // blockingFirst returns instead of throwing.
        assertEquals("0", wrong.getCode());

        ApiResponse<LoginResultDTO> right = login("123456");
        assertTrue(right.isSuccess());
        assertEquals("JWYGW", right.getContent().getSessionUser().getServiceJobCode());
        assertTrue(right.getTokenExpDate() > System.currentTimeMillis());
    }

    @Test
    public void callAfterExpiryRefreshesTheTokenFirst() {
        String old = signIn();
        // One second before now, in seconds, marks the stored token as already expired, so the
        // next call must refresh it first.
        SPUtils.setLong(SPUtils.TOKEN_EXPDATE, System.currentTimeMillis() / 1000 - 1);

        assertEquals("工作量指标首页", targets().getRows().get(0).getGroupName());
        assertNotEquals(old, SPUtils.getString(SPUtils.TOKEN, ""));
        // The new expiry must lie more than 900 seconds ahead of now, so the refresh stored the
        // server's fresh expiry rather than keeping the past one.
        assertTrue(SPUtils.getLong(SPUtils.TOKEN_EXPDATE, 0) - System.currentTimeMillis() / 1000 > 900);
    }

    @Test
    public void staleTokenEndsInTokenOutTimeException() {
        signIn();
        SPUtils.setString(SPUtils.TOKEN, "stale-token");
        // Expiry 0 sends the call into a refresh first; with a token the stub does not know, that
        // refresh fails and surfaces as TokenOutTimeException.
        SPUtils.setLong(SPUtils.TOKEN_EXPDATE, 0);
        try {
            targets();
            fail("a stale token must not reach the request");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof TokenOutTimeException);
        }
    }
}
