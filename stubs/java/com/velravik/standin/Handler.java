/*
 * Stand-in for the cloud platform: the handler of one cmd. It answers the response body (null
 * for none) or throws ApiError with the non-zero code.
 */
package com.velravik.standin;

import com.google.gson.JsonElement;

public interface Handler {

    JsonElement handle(Call call) throws ApiError;
}
