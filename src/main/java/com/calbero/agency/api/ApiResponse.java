/*
 * The type parameter T fixes the payload type held in content. tokenExpDate has a getter but no
 * setter. As a primitive long it reads 0 when never set, just as isSuccess reads false.
 */
package com.calbero.agency.api;

/**
 * 接口返回的统一外壳：isSuccess 为结果，content 为数据，token/tokenExpDate（毫秒）在登录和刷新token时返回
 */
public class ApiResponse<T> {
    private String code;
    private String msg;
    private String token;
    private long tokenExpDate;
    private String empId;
    /**
     * The setter is named setIsSuccess while the getter is isSuccess().
     */
    private boolean isSuccess;
    private T content;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public long getTokenExpDate() { return tokenExpDate; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public boolean isSuccess() { return isSuccess; }
    public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
    public T getContent() { return content; }
    public void setContent(T content) { this.content = content; }
}
