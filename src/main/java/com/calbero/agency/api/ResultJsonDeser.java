/*
 * Deserializes ApiResponse so that a primitive content value is dropped instead of being mapped
 * onto the content type; every other shape goes to a plain Gson.
 */
package com.calbero.agency.api;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * content为基本类型时不解析content，其余情况按原类型解析
 */
public class ResultJsonDeser implements JsonDeserializer<ApiResponse> {
    @Override
    public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // An explicit JSON null is a JsonNull, not a primitive, so it takes the normal path.
            // For example, content "ok" or 5 lands here and becomes null.
            if (jsonObject.get("content") != null && jsonObject.get("content").isJsonPrimitive()) {
                ApiResponse apiResponse = new ApiResponse<>();
                // A missing code, token, msg or empId becomes an empty string.
                apiResponse.setCode(jsonObject.get("code") != null ? jsonObject.get("code").getAsString() : "");
                apiResponse.setToken(jsonObject.get("token") != null ? jsonObject.get("token").getAsString() : "");
                apiResponse.setMsg(jsonObject.get("msg") != null ? jsonObject.get("msg").getAsString() : "");
                apiResponse.setEmpId(jsonObject.get("empId") != null ? jsonObject.get("empId").getAsString() : "");
                apiResponse.setIsSuccess(jsonObject.get("isSuccess").getAsBoolean());
                apiResponse.setContent(null);
                return apiResponse;
            }
        }
        // A fresh Gson has no custom adapters, so this call cannot re-enter this deserializer.
        ApiResponse apiResponse = new Gson().fromJson(json, typeOfT);
        return apiResponse;
    }
}
