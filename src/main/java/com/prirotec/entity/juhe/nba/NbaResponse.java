/*
 * Only the result object is mapped; Gson ignores the reason and error_code keys because no field
 * names them.
 */
package com.prirotec.entity.juhe.nba;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the NBA schedule API: {"reason", "result":{...}, "error_code"}.
 */
public class NbaResponse {

    @SerializedName("result")
    private NbaResult nbaResult;

    public NbaResult getNbaResult() {
        return nbaResult;
    }
}
