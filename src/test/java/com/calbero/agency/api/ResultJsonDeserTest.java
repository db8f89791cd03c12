/*
 * Feeds JSON strings through the response-body converter of NetworkManager's common client, the
 * same Gson reading a Retrofit call's body gets, and checks the ApiResponse envelope. One case
 * gives content as a bare string where an object type is expected: content must come out null
 * while code, msg, token, empId and isSuccess are still read. The other gives an object and
 * expects its nested fields, a list included, to be filled.
 */
package com.calbero.agency.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.model.dto.housedetail.CheckRealNumDto;
import com.calbero.agency.net.NetworkManager;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ApiResponse envelope as NetworkManager's Gson reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultJsonDeserTest {

    /**
     * The type passed in carries the full generic type, kept past erasure by an anonymous
     * TypeToken subclass, so Gson knows which class to build for content.
     */
    private <T> ApiResponse<T> read(String json, Type type) throws IOException {
        return NetworkManager.getCommonClient().<ApiResponse<T>>responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void primitiveContentIsDroppedButTheEnvelopeIsKept() throws IOException {
        ApiResponse<CheckRealNumDto> r = read(
                "{\"code\":\"2\",\"msg\":\"无权限\",\"token\":\"t1\",\"empId\":\"E9\",\"isSuccess\":false,\"content\":\"x\"}",
                new TypeToken<ApiResponse<CheckRealNumDto>>() {}.getType());
        // Null rather than a parse failure: a mismatched content value costs only that field, not
        // the whole envelope.
        assertNull(r.getContent());
        assertEquals("2", r.getCode());
        assertEquals("无权限", r.getMsg());
        assertEquals("t1", r.getToken());
        assertEquals("E9", r.getEmpId());
        assertTrue(!r.isSuccess());
    }

    @Test
    public void objectContentIsReadAsItsType() throws IOException {
        ApiResponse<LoginResultDTO> r = read(
                "{\"isSuccess\":true,\"token\":\"t2\",\"tokenExpDate\":1700000000000,\"content\":"
                        + "{\"ismultiJob\":\"2\",\"sessionUser\":{\"serviceJobCode\":\"JWYGW\",\"menuList\":[{\"code\":\"M\"}]}}}",
                new TypeToken<ApiResponse<LoginResultDTO>>() {}.getType());
        assertTrue(r.isSuccess());
        // tokenExpDate is read as a long; 1700000000000 would not fit in an int.
        assertEquals(1700000000000L, r.getTokenExpDate());
        assertEquals("2", r.getContent().getIsmultiJob());
        assertEquals("JWYGW", r.getContent().getSessionUser().getServiceJobCode());
        // The list inside sessionUser is read element by element as its own type, here one item
        // with code M.
        assertEquals("M", r.getContent().getSessionUser().getMenuList().get(0).getCode());
    }
}
