package com.dorverex.mightyguard.model.logout;

import com.dorverex.mightyguard.model.JsonRpcRequest;

/**
 * The request for "logout".
 */
public class LogoutRequest extends JsonRpcRequest<LogoutRequest.Params> {
    public LogoutRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
    }

    public static class Params {
        public Params() {
        }
    }
}
